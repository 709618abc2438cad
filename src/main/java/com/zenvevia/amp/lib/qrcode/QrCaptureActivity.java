package com.zenvevia.amp.lib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

/**
 * Scans QR codes with the camera preview. An "internal://" code opens that item in the app, a web
 * address opens in the browser, and any other text is shown under the preview.
 */
public class QrCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback, HasActivityComponent {

	private static final String TAG = "QrCaptureActivity";
	private static final int PERMISSION_CAMERA = 200;

	@Inject NavigationManager navManager;

	protected ActivityComponent component;
	private Camera camera;
	private SurfaceView preview;
	private TextView resultText;
	private final QRCodeReader reader = new QRCodeReader();
	private boolean handled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		component = ((HasApplicationComponent) getApplicationContext()).provideActivityComponent(this);
		component.inject(this);
		setContentView(R.layout.qr_capture);
		String title = getIntent().getStringExtra("Name");
		if (title != null) {
			setTitle(title);
		}
		preview = (SurfaceView) findViewById(R.id.qr_preview);
		resultText = (TextView) findViewById(R.id.qr_result);
		preview.getHolder().addCallback(this);
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, PERMISSION_CAMERA);
		}
	}

	@Override
	public ActivityComponent getComponent() {
		return component;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PERMISSION_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startCamera(preview.getHolder());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		handled = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopCamera();
	}

	private void startCamera(SurfaceHolder holder) {
		if (camera != null || holder.getSurface() == null || !holder.getSurface().isValid()
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				resultText.setText(R.string.qr_no_camera);
				return;
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Log.e(TAG, "camera not started", e);
			resultText.setText(R.string.qr_no_camera);
			stopCamera();
		}
	}

	private void stopCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		startCamera(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopCamera();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (handled) {
			return;
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		String text = decode(data, size.width, size.height);
		if (text != null) {
			handled = true;
			handleResult(text);
		}
	}

	/**
	 * Decodes a QR code from a preview frame (luminance first), or null when none is found.
	 */
	public String decode(byte[] yuv, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	public void handleResult(String text) {
		Log.d(TAG, "scanned: " + text);
		if (text.startsWith("internal://")) {
			navManager.handleInternalLink(this, text);
		} else if (text.startsWith("http://") || text.startsWith("https://")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
		} else {
			resultText.setText(text);
			handled = false;
		}
	}
}
