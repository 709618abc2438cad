/*
 * Runs the postcard camera screen: it checks for a camera and the CAMERA permission, then has
 * PostcardManager open the camera and provide the frame image (the webframe), sizing frame and
 * preview to the screen width. Taking a picture arms a one-shot preview callback that turns the
 * YUV frame into a JPEG, decodes it, rotates and mirrors it, and draws the webframe over it to
 * make the postcard bitmap. The UI then swaps the camera buttons for share, save and discard;
 * discarding or a finished save recycles the postcard and returns to camera mode. PostcardManager
 * reports back through the ProcessPhotoDelegate methods.
 */
package com.zenvevia.amp.lib.postcard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.button.AmpImageButton;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;

public class PostcardFragment extends AmpFragment implements PostcardManager.ProcessPhotoDelegate {
	public static final String ALLOW_FACEBOOK = "allowFacebook";
	public static final String ALLOW_EMAIL = "allowEmail";
	public static final String FRAME_PATH = "frameurl";
	public static final int FOTO_MODE = 0;
	public static final String TAG = "PostcardActivity";

	public static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;

	private ImageView frame;
	private SurfaceView cameraView;
	private View postcardBackground;
	private RelativeLayout postcardButtonsBackground;
	private AmpImageButton exitButton;
	private AmpImageButton flashButton;
	private AmpImageButton saveButton;
	private AmpImageButton shareButton;
	private AmpImageButton takePhotoButton;
	/**
	 * Photo with frame drawn on top; null in camera mode. Built by mPreviewListener, recycled and
	 * cleared in resetPhoto.
	 */
	private Bitmap postcard;
	private AmpImageButton discardButton;
	private AmpImageButton frontCameraButton;

	protected AnalyticsManager analyticsManager;
	
	@Inject PostcardManager postcardManager;

	protected ProgressDialog dialog;

	/**
	 * Armed one-shot by captureScreen, so it runs for a single preview frame per tap.
	 */
	private Camera.PreviewCallback mPreviewListener = new Camera.PreviewCallback() {
		
		@Override public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Parameters params = postcardManager.mCamera.getParameters();
			Camera.Size size = params.getPreviewSize();
			YuvImage img = new YuvImage(data, params.getPreviewFormat(), size.width, size.height, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Full preview rect at quality 100, e.g. a 1280x720 preview gives a 1280x720 JPEG,
			// decoded back into a Bitmap below.
			img.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, out);
			byte[] imgBytes = out.toByteArray();
			int rotation = postcardManager.getRotationForBitmap();
			Bitmap bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
			Matrix matrix = new Matrix();
			// postRotate then preScale means pixels are mirrored left-right first and rotated
			// second; with rotation 90 and the front camera, the image is flipped, then turned 90
			// degrees.
			if(rotation!=0){
				matrix.postRotate(rotation);
			}
			if(PostcardActivity.camera_front){
				matrix.preScale(-1, 1);
			}
			Bitmap photo = Bitmap.createBitmap(bmp, 0, 0,
			                   bmp.getWidth(), bmp.getHeight(),
			                   matrix, true);
 
	        AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
	        ActionBar actionbar = hostActivity.getSupportActionBar();
	        int actionBarHeight = actionbar.getHeight();

			// overlay stretches the webframe to the photo's size, so the postcard has the photo's
			// dimensions.
			Bitmap webframe = postcardManager.getWebframe();
			postcard = PostcardFragment.overlay(photo, webframe);
			// Shows the postcard with the shrink animation and switches to the share/save/discard
			// buttons.
			setFrameWithPhoto();
			Log.d("camerapreview",
					"onPreviewFrame size x = " + Integer.toString(size.width) + " y = "
							+ Integer.toString(size.height));
		}
	};

 
	/**
	 * Returns a new bitmap with bmp1's size and config: bmp1 drawn at the origin, then bmp2
	 * stretched without filtering to fill it on top. A 720x1280 photo and a 600x800 frame give
	 * 720x1280, with the frame scaled to 720x1280, so the frame's aspect ratio is not kept.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
	    Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());

	    Bitmap bm3 = Bitmap.createScaledBitmap(bmp2, bmp1.getWidth(), bmp1.getHeight(), false);
	    Canvas canvas = new Canvas(bmOverlay);
	    Matrix matrix = new Matrix();
	    canvas.drawBitmap(bmp1, matrix, null);
	    canvas.drawBitmap(bm3, 0, 0, null);
	    return bmOverlay;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent)getActivity()).getComponent().inject(this);
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Log.d("rqr", "inrqr");
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_CAMERA: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					int id = getArguments().getInt("Id");
					Item item = ItemManager.getItemForId(id);
					boolean isTopLevel = true;
					if(getActivity()==null || !getActivity().getIntent().getBooleanExtra("IsTopLevel", false))
						isTopLevel = false;
					
					if (isTopLevel)
						((AmpFragmentActivity)getActivity()).handleItemSelected(item);
					else if (item != null){
						navManager.handleItemClickAndLoadActivity(getActivity(),
								0, item);
						getActivity().finish();
					}
				} else {
					// Permission denied, close the screen.
					getActivity().finish();
				}
				return;
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		Log.d("PostcardActivity", "onCreateView:"+rootId);
		View v = super.onCreateView(inflater, container, savedInstanceState, R.layout.postcard);

		frame = (ImageView) v.findViewById(R.id.postcard_frame);

		cameraView = (SurfaceView) v.findViewById(R.id.camera_surfacepc);
		postcardBackground = v.findViewById(R.id.postcard_background);
		postcardButtonsBackground = (RelativeLayout) v.findViewById(R.id.postcard_buttons_background);
		exitButton = (AmpImageButton) v.findViewById(R.id.exit_button);
		flashButton = (AmpImageButton) v.findViewById(R.id.flash_button);
		takePhotoButton = (AmpImageButton) v.findViewById(R.id.camera_button);
		frontCameraButton = (AmpImageButton)v.findViewById(R.id.front_camera_button);
		discardButton = (AmpImageButton) v.findViewById(R.id.discard_button);
		saveButton = (AmpImageButton) v.findViewById(R.id.save_button);
		shareButton = (AmpImageButton) v.findViewById(R.id.share_button);
		
		// Colours come from the root item's extra properties; an unset or empty value leaves the
		// layout's defaults.
		String buttonColor = ItemManager.getItemForId(rootId).getItemExtraProperty(
				"ButtonColor");
		String bgColor = ItemManager.getItemForId(rootId).getItemExtraProperty("BackgroundColor");
		if(!Utils.isNullOrEmpty(buttonColor)){
			//set colors
			flashButton.setColorFilter(buttonColor);
			takePhotoButton.setColorFilter(buttonColor);
			frontCameraButton.setColorFilter(buttonColor);
			discardButton.setColorFilter(buttonColor);
			saveButton.setColorFilter(buttonColor);
			shareButton.setColorFilter(buttonColor);
		}
		if(!Utils.isNullOrEmpty(bgColor)){
			postcardButtonsBackground.setBackgroundColor(ColorService.getColorInt(bgColor));
		}
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		boolean isTopLevel = false;
		if(getActivity()!=null && getActivity().getIntent().getBooleanExtra("IsTopLevel", false)) 
			isTopLevel = true;
		
		// hide back button if this is the top level
		exitButton.setVisibility(isTopLevel ? View.GONE : View.VISIBLE);

		return v;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Defaults to 0 when the "Id" argument is absent; the name and colour lookups below use
		// rootId.
		rootId = getArguments().getInt("Id", 0);
		// Add check for camera
		if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			// With no camera only an alert is shown; the screen stays open without a preview.
			String alertMessage = "Your device doesn't have a camera, which this feature requires.";
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No Camera Detected");
			builder.setMessage(alertMessage);
			builder.show();
		} else {
			// Without permission the camera is not started; the answer arrives in
			// onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(getActivity(),
					android.Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[]{android.Manifest.permission.CAMERA},
									MY_PERMISSIONS_REQUEST_CAMERA);
				// Permission is not granted
			} else {
				// Permission has already been granted
				String framePath = getArguments().getString(FRAME_PATH);
				// init must come before startCamera; chooseCamera turns camera_front into a facing
				// constant.
				postcardManager.init(this, framePath, getActivity(), PostcardActivity.camera_front);
				postcardManager.startCamera(cameraView.getHolder(), chooseCamera());
				FrameLayout frame = (FrameLayout) getView().findViewById(R.id.outer_framepc);
				setupBackground(frame);
				setupBackground(postcardBackground);
				// Fullscreen and layout-in-screen let the preview use the whole display.
				WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
				getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				getActivity().getWindow().setAttributes(attrs);
				if (frame != null)
					frame.setPadding(0, 0, 0, 0);
			}
		}
	}

	private void setFrameWithPhoto() {
		runPhotoFrameAnimation(R.anim.shrink_image_view);
	}

	private void resetFrame() {
		runPhotoFrameAnimation(R.anim.grow_image_view);
	}

	/**
	 * Shows the bare webframe, then, if a postcard exists, replaces it with the postcard and plays
	 * the given animation. Every call ends by switching to photo-mode buttons through
	 * handlePictureTaken.
	 */
	private void runPhotoFrameAnimation(int animation) {
		frame.setImageBitmap(postcardManager.getWebframe());
		if (postcard != null) {
			frame.setImageBitmap(postcard);
			Animation shrinkAnim = AnimationUtils.loadAnimation(getActivity(), animation);
			frame.startAnimation(shrinkAnim);
		}
		handlePictureTaken();
	}

	private void changeButtonsShowCamera() {
		boolean isTopLevel = false;
		if(getActivity()!=null && getActivity().getIntent().getBooleanExtra("IsTopLevel", false)) 
			isTopLevel = true;
		// Exit stays hidden on a top-level screen, matching onCreateView.
		if(!isTopLevel)
			exitButton.setVisibility(View.VISIBLE);
		flashButton.setVisibility(View.VISIBLE);
		takePhotoButton.setVisibility(View.VISIBLE);
		frontCameraButton.setVisibility(View.VISIBLE);
		discardButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
	}

	private void changeButtonsHideCamera() {
		exitButton.setVisibility(View.GONE);
		flashButton.setVisibility(View.GONE);
		takePhotoButton.setVisibility(View.GONE);
		frontCameraButton.setVisibility(View.GONE);
		discardButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
	}

	private void changeUiForPhoto() {
		postcardBackground.setVisibility(View.VISIBLE);
		changeButtonsHideCamera();
		// Listeners are set again on every call, replacing the earlier ones.
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (postcard != null) {
					Item item = ItemManager.getItemForId(rootId);
					String nm = item.getName();
					// Blank item names are logged as a single space.
					if(Utils.isNullOrEmpty(nm)) nm = " ";
					analyticsManager.logEvent(nm,"Postcard_SharePicture");
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("image/jpeg");
					// Subject and text come from the root item's extras as HTML, converted to
					// plain text.
					i.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(getRootItem().getItemExtraProperty(
							"EmailSubject")).toString());
					i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getRootItem().getItemExtraProperty(
							"EmailMessage")).toString());
					// insertImage stores the postcard in the shared image store and returns a URI
					// string, attached as the stream to share.
					String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), postcard,
							"Postcard", null);
					Uri uri = Uri.parse(path);
					i.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(i, getString(R.string.share_postcard_title)));
				}
			}
		});
		
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postcardManager.savePhoto(postcard);
				Item item = ItemManager.getItemForId(rootId);
				String nm = item.getName();
				if(Utils.isNullOrEmpty(nm)) nm = " ";
				analyticsManager.logEvent(nm,"Postcard_SavePicture");
			}
		});
		discardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetPhoto();
			}
		});
	}

	

	private void resetPhoto() {
		resetFrame();
		// Must follow resetFrame, which ends by switching to photo-mode buttons; this puts the
		// camera buttons back.
		changeButtonsShowCamera();
		// Restores the frame size, webframe image and camera-mode listeners.
		setupTakePhoto();
		// Recycled and cleared so the next capture starts without a postcard; the manager drops
		// its current photo as well.
		postcard.recycle();
		postcard = null;
		postcardManager.resetCurrentPhoto();
		System.gc();
	}

	@Override
	public void finishedLoadingPostcard() {
		setupTakePhoto();
	}

	/**
	 * Called when the manager finishes loading the frame and again after each reset.
	 */
	private void setupTakePhoto() {
		// A null webframe means the frame could not be loaded; the dialog cannot be cancelled and
		// its only button closes the screen.
		if (postcardManager.getWebframe() == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(false);
			builder.setTitle(R.string.postcard_load_problem_title);
			builder.setMessage(R.string.postcard_load_problem_message);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getActivity().finish();
				}
			});
			builder.show();
		} else {
			ViewGroup.LayoutParams params = frame.getLayoutParams();
			// Keeps the webframe's aspect ratio at full screen width: a 1080-wide screen and a
			// 600x900 frame give 1080*900/600 = 1620. Multiplying before dividing keeps integer
			// precision.
			params.height = LibraryApplication.getScreenWidth()
					* postcardManager.getWebframe().getHeight()
					/ postcardManager.getWebframe().getWidth();
			params.width = LibraryApplication.getScreenWidth();

			frame.setImageBitmap(postcardManager.getWebframe());
			// The preview surface gets the same size, so preview and overlay cover the same area.
			ViewGroup.LayoutParams cameraParams = cameraView.getLayoutParams();
			cameraParams.height = params.height;
			cameraParams.width = params.width;
			hideBackgroundAfterDelay();
			flashButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			takePhotoButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// With no preview running, an error dialog is shown instead of arming a
					// capture.
					if (postcardManager.isPreviewRunning) {
						captureScreen();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle(R.string.camera_problem_title);
						builder.setMessage(R.string.camera_problem_message);
						builder.show();
					}
				}
			});
			frontCameraButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is static, so chooseCamera reads the new facing when the camera
					// restarts, and it persists if the activity is relaunched.
					PostcardActivity.camera_front = !PostcardActivity.camera_front;
					Item item = ItemManager.getItemForId(rootId);
					String nm = item.getName();
					if(Utils.isNullOrEmpty(nm)) nm = " ";
					analyticsManager.logEvent(nm,"Postcard_RotateCamera");
					// Re-attach the fragment so the camera restarts with the other facing
					Fragment frg = PostcardFragment.this;
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.detach(frg);
					ft.attach(frg);
					ft.commit();

				}
				
			});
		}
	}

	/**
	 * Only arms the one-shot callback; the postcard is built later in mPreviewListener from the
	 * next preview frame. The event is logged right away.
	 */
	public void captureScreen() {
		postcardManager.mCamera.setOneShotPreviewCallback(mPreviewListener);
		Item item = ItemManager.getItemForId(rootId);
		String nm = item.getName();
		if(Utils.isNullOrEmpty(nm)) nm = " ";
		analyticsManager.logEvent(nm,"Postcard_TakePicture");
	}

	private int chooseCamera() {
		int mode = Camera.CameraInfo.CAMERA_FACING_BACK;
		if (PostcardActivity.camera_front) {
			mode = Camera.CameraInfo.CAMERA_FACING_FRONT;
		}
		return mode;
	}

	private void hideBackgroundAfterDelay() {
		Runnable hideBackgroundTask = new Runnable() {

			@Override
			public void run() {
				postcardBackground.setVisibility(View.GONE);
			}

		};
		// After 400 ms the covering background is hidden, revealing the preview; the Handler posts
		// to the calling thread's looper.
		new Handler().postDelayed(hideBackgroundTask, 400);
	}
	@Override
	public void finishedProcessingPhoto() {
		// Shows the current postcard the same way a capture does.
		setFrameWithPhoto();
	}

	@Override
	public void finishedSavingPhoto(Bitmap photo, final String path) {
		// Tells the media scanner about the saved file both by broadcast and by scanFile, then
		// returns to camera mode.
		getActivity().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
		MediaScannerConnection.scanFile(getActivity(), new String[] {
				path }, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
			}
		});
		resetPhoto();
	}

	@Override
	public void handlePictureTaken() {
		changeUiForPhoto();
	}

	@Override
	public void handleSurfaceCreated() {
		// SurfaceView skips its own drawing by default; this turns drawing on once the surface
		// exists.
		cameraView.setWillNotDraw(false);
		
	}
}
