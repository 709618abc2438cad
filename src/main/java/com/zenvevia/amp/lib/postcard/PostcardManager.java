package com.zenvevia.amp.lib.postcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Runs the postcard camera: loads the frame image, shows the camera preview on a surface, and saves
 * a finished postcard to the pictures folder. Results go back to the delegate.
 */
public class PostcardManager implements SurfaceHolder.Callback {

	private static final String TAG = "PostcardManager";

	public interface ProcessPhotoDelegate {
		void finishedLoadingPostcard();
		void finishedProcessingPhoto();
		void finishedSavingPhoto(Bitmap photo, String path);
		void handlePictureTaken();
		void handleSurfaceCreated();
	}

	Provider<ImageLoader> providerForImageLoader;

	public Camera mCamera;
	public boolean isPreviewRunning = false;

	private ProcessPhotoDelegate delegate;
	private Activity activity;
	// The loader keeps only a weak reference to its target view, so the frame's target is held here.
	private ImageView frameTarget;
	private Bitmap webframe;
	private Bitmap currentPhoto;
	private boolean cameraFront;
	private int cameraId = -1;

	@Inject
	public PostcardManager() {
	}

	/**
	 * Loads the frame image; the delegate hears finishedLoadingPostcard when it is ready or failed
	 * (getWebframe is then null).
	 */
	public void init(ProcessPhotoDelegate delegate, String framePath, Activity activity, boolean cameraFront) {
		this.delegate = delegate;
		this.activity = activity;
		this.cameraFront = cameraFront;
		if (framePath == null) {
			delegate.finishedLoadingPostcard();
			return;
		}
		frameTarget = new ImageView(activity);
		providerForImageLoader.get().displayImage(framePath, frameTarget, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				webframe = loadedImage;
				PostcardManager.this.delegate.finishedLoadingPostcard();
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				Log.e(TAG, "frame not loaded: " + imageUri);
				PostcardManager.this.delegate.finishedLoadingPostcard();
			}
		});
	}

	/**
	 * Opens the camera of the given facing once the surface exists.
	 */
	public void startCamera(SurfaceHolder holder, int facing) {
		cameraId = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				cameraId = i;
				break;
			}
		}
		holder.addCallback(this);
		// A surface that already exists sends no surfaceCreated, so the camera is opened now.
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			surfaceCreated(holder);
			surfaceChanged(holder, 0, 0, 0);
		}
	}

	public Bitmap getWebframe() {
		return webframe;
	}

	/**
	 * Degrees that turn a preview frame upright for the current display rotation.
	 */
	public int getRotationForBitmap() {
		if (cameraId < 0) {
			return 0;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90: degrees = 90; break;
			case Surface.ROTATION_180: degrees = 180; break;
			case Surface.ROTATION_270: degrees = 270; break;
			default: break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (info.orientation + degrees) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	public void savePhoto(Bitmap photo) {
		currentPhoto = photo;
		new SavePhotoTask().execute(photo);
	}

	public void resetCurrentPhoto() {
		currentPhoto = null;
	}

	private class SavePhotoTask extends AsyncTask<Bitmap, Void, String> {
		private Bitmap photo;

		@Override
		protected String doInBackground(Bitmap... params) {
			photo = params[0];
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			File file = new File(dir, "Postcard_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				return file.getAbsolutePath();
			} catch (IOException e) {
				Log.e(TAG, "postcard not saved", e);
				return null;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						Log.e(TAG, "close failed", e);
					}
				}
			}
		}

		@Override
		protected void onPostExecute(String path) {
			if (path != null && delegate != null) {
				delegate.finishedSavingPhoto(photo, path);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mCamera != null) {
			return;
		}
		try {
			mCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
			if (mCamera != null) {
				mCamera.setDisplayOrientation(getRotationForBitmap());
				mCamera.setPreviewDisplay(holder);
			}
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "camera not opened", e);
			mCamera = null;
		}
		if (delegate != null) {
			delegate.handleSurfaceCreated();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera == null) {
			return;
		}
		if (isPreviewRunning) {
			mCamera.stopPreview();
		}
		mCamera.startPreview();
		isPreviewRunning = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		isPreviewRunning = false;
	}
}
