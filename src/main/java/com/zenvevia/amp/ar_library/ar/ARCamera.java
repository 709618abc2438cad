package com.zenvevia.amp.ar_library.ar;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.Matrix;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera preview on the given surface view and gives the projection matrix that maps
 * camera coordinates to the screen, built from the camera's field of view and the view's aspect
 * ratio.
 */
public class ARCamera extends ViewGroup implements SurfaceHolder.Callback {

	private static final float Z_NEAR = 0.5f;
	private static final float Z_FAR = 10000f;

	private final Activity activity;
	private final SurfaceHolder surfaceHolder;
	private Camera camera;
	private final float[] projectionMatrix = new float[16];
	private int cameraWidth;
	private int cameraHeight;

	public ARCamera(Activity activity, SurfaceView surfaceView) {
		super(activity);
		this.activity = activity;
		this.surfaceHolder = surfaceView.getHolder();
		this.surfaceHolder.addCallback(this);
	}

	/**
	 * Attaches the opened camera (null detaches it) and starts its preview on the surface.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		if (camera != null) {
			refreshCameraOrientation();
			startPreview();
		}
	}

	/**
	 * Turns the preview to match the display rotation and rebuilds the projection matrix.
	 */
	public void refreshCameraOrientation() {
		if (camera == null) {
			return;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
		generateProjectionMatrix();
	}

	public float[] getProjectionMatrix() {
		return projectionMatrix;
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	private void generateProjectionMatrix() {
		float ratio;
		if (cameraWidth > 0 && cameraHeight > 0) {
			ratio = (float) cameraWidth / cameraHeight;
		} else {
			Camera.Size size = camera.getParameters().getPreviewSize();
			ratio = size == null ? 1f : (float) size.width / size.height;
		}
		float fovy = 60f;
		try {
			// The sensor is landscape, so in portrait the screen's height spans the camera's
			// horizontal angle.
			Camera.Parameters parameters = camera.getParameters();
			fovy = ratio < 1f ? parameters.getHorizontalViewAngle() : parameters.getVerticalViewAngle();
		} catch (RuntimeException e) {
			// keeps the default angle
		}
		Matrix.perspectiveM(projectionMatrix, 0, fovy, ratio, Z_NEAR, Z_FAR);
		// AROverlayView draws the points whose z is below 0 and spreads x / w and y / w from -0.5
		// to 0.5 over the screen: turn z so that a point ahead of the camera has z < 0, and halve
		// x and y so that the field of view spans the screen.
		for (int column = 0; column < 16; column += 4) {
			projectionMatrix[column] *= 0.5f;
			projectionMatrix[column + 1] *= 0.5f;
			projectionMatrix[column + 2] = -projectionMatrix[column + 2];
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			cameraWidth = r - l;
			cameraHeight = b - t;
			if (camera != null) {
				generateProjectionMatrix();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera == null) {
			return;
		}
		cameraWidth = width;
		cameraHeight = height;
		try {
			camera.stopPreview();
		} catch (RuntimeException e) {
			// the preview was not running
		}
		refreshCameraOrientation();
		startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
		}
	}
}
