/*
 * Shows an augmented-reality screen: a camera preview with an AROverlayView on top that places
 * event and map-location points, aimed by the rotation-vector sensor and the device location.
 * onCreateView builds the overlay and checks for an accelerometer and a magnetometer; if either is
 * missing, onCreateError stops onResume from starting anything. Each onResume requests location
 * and camera permission, starts the fused and mLocationManager location feeds, opens the camera
 * and attaches the overlay, and onPause tears these down again. Sensor events become a projection
 * matrix for the overlay, every location fix goes through updateLatestLocation, and
 * finishEventSetup fills the overlay's point list.
 */
package com.zenvevia.amp.ar_library.ar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.ar_library.R;
import com.zenvevia.amp.ar_library.schedule.AREventManager;
import com.zenvevia.amp.c3_library.messaging.C3AWSPinPointCustomAttributes;
import com.zenvevia.amp.lib.datacollection.DataCollectionFormManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.util.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own sensor listener; location reaches it both from the fused client callback
 * and from mLocationManager, which is given this fragment as the listener.
 */
public class ARFragment extends AbstractScheduleFragment  implements LocationListener, SensorEventListener, AmpLocationListener {

	private static final String TAG = ARFragment.class.getName();

	/**
	 * Used by both onStart and requestLocationPermission, so both prompts report under the same
	 * code.
	 */
	public static final int REQUEST_LOCATION_PERMISSIONS_CODE = 0;
	private static final int REQUEST_CAMERA_PERMISSIONS_CODE = 11;

	private Camera camera;
	private SurfaceView surfaceView;
	private FrameLayout cameraContainerLayout;
	private AROverlayView arOverlayView;
	private ARCamera arCamera;
	private TextView tvCurrentLocation;

	private SensorManager sensorManager;

	/**
	 * Read from the private preferences file "enableDiagnosisAR"; when true, tvCurrentLocation
	 * shows the details of each fix.
	 */
	private boolean enableLogs;

	/**
	 * Set when the required sensors are missing; the AR setup is then skipped.
	 */
	private boolean onCreateError = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent)getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
		handleUserDataCollection();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The base class inflates the activity_ar layout that holds the container, surface view
		// and location text.
		View root = super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_ar);
		C3AWSPinPointCustomAttributes.reportFeatureAccess("ARMap");

		// Requires fragment arguments carrying a serializable "Item"; the same item is read again
		// in handleUserDataCollection and finishEventSetup.
		Item rootItem = (Item)this.getArguments().getSerializable("Item");

		arOverlayView = new AROverlayView(getActivity(), rootItem);

		SharedPreferences sp = getActivity().getSharedPreferences("enableDiagnosisAR", Context.MODE_PRIVATE);
		enableLogs = sp.getBoolean("enableDiagnosisAR", false);

		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

		cameraContainerLayout = (FrameLayout) root.findViewById(R.id.root_layout);
		surfaceView = (SurfaceView) root.findViewById(R.id.surface_view);
		tvCurrentLocation = (TextView) root.findViewById(R.id.tv_current_location);
		if(!enableLogs) {
			tvCurrentLocation.setText("");
		}

		// Fetches the same service again into a local variable that shadows the field.
		SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensorAccelerometer  = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor sensorMagneticField  = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		// With fromLocation false the dialog offers only OK, which finishes the host activity;
		// onCreateError keeps onResume and updateLatestLocation from touching the camera, sensors
		// or overlay in the meantime.
		if(sensorAccelerometer == null || sensorMagneticField == null) {
			showAlert(getString(R.string.ar_sensor_missing_title), getString(R.string.ar_sensor_missing_message), false);
			tvCurrentLocation.setText("");
			onCreateError = true;
		}

		return root;
	}

	/**
	 * Launches the user data collection form for the root item, if one is configured, with request
	 * code DataCollectionFragment.FORM_REQUEST_CODE. For a "challenge" item whose DisplayUserDataCollectionLocation is set to anything
	 * other than "AfterIntroScreen", no form is launched here.
	 */
	protected void handleUserDataCollection() {

		Log.d(TAG, "handleUserDataCollection() called");
		String formIdString = null;
		Item rootItem = (Item) this.getArguments().getSerializable("Item");
		if (rootItem != null) {
			formIdString =  rootItem.getItemExtraProperty("UserDataCollectionFormId");

			String displayUserDataCollectionLocationIEP = rootItem.getItemExtraProperty("DisplayUserDataCollectionLocation");
			// Example: for a "Challenge" item with DisplayUserDataCollectionLocation set to any
			// non-empty value other than "AfterIntroScreen" (case ignored), the form id is
			// dropped; an empty value or "AfterIntroScreen" keeps it.
			if (rootItem.getItemType().equalsIgnoreCase("challenge") &&
					!Utils.isNullOrEmpty(displayUserDataCollectionLocationIEP) &&
					!displayUserDataCollectionLocationIEP.equalsIgnoreCase("AfterIntroScreen")) {
				formIdString = null;
			}
		}

		Log.d(TAG, "formIdString:" + formIdString);
		if (!Utils.isNullOrEmpty(formIdString)) {
			// The property must be a decimal integer; parseInt throws NumberFormatException on
			// anything else, and ids of zero or below launch nothing.
			Integer formId = Integer.parseInt(formIdString);
			Log.d(TAG, "form id:" + formId);
			if (formId > 0) {

				boolean showUDC = false;
				// A form item with non-empty UserDataDonePromptText is treated as show-once: it is
				// launched unless DataCollectionFormManager reports it already shown. Otherwise
				// showForm alone decides.
				boolean showUDCOnce = !Utils.isNullOrEmpty(ItemManager.getItemForId(formId).getItemExtraProperty("UserDataDonePromptText"));
				if (showUDCOnce && !DataCollectionFormManager.showOnceAndAlreadyShown(formId)) {
					showUDC = true;
				}

				if (showUDC || DataCollectionFormManager.showForm(formId)) {
					Intent intent = navManager.getIntentForItemId(formId);
					if (intent != null) {
						intent.putExtra("EXTRA_FORM_ID", formId);
						intent.putExtra("LaunchedOverActivity", true);
						// CLEAR_TOP with SINGLE_TOP brings back an existing instance of the form
						// activity in the task instead of stacking a second one.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivityForResult(intent, DataCollectionFragment.FORM_REQUEST_CODE);
					}
				}
			}
		}
	}

	/**
	 * Builds a non-cancelable dialog. With fromLocation true, OK opens the system location
	 * settings and Cancel finishes the activity; with false there is only OK, which finishes the
	 * activity.
	 */
	private void showAlert(String title, String message, final boolean fromLocation) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								if(fromLocation) {
									startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
									dialog.cancel();
								} else {
									getActivity().finish();
								}
							}
						});
		if(fromLocation == true) {
			alertDialogBuilder.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
							getActivity().finish();
						}
					});
		}
		alertDialogBuilder.setCancelable(false);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	public void onStart()	{
		super.onStart();
		// Below API 23 permissions are granted at install, so no runtime request is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSIONS_CODE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if(!onCreateError) {
			requestLocationPermission();
			requestCameraPermission();
			registerSensors();
			initAROverlayView();
		}
		// Orientation is left free while the AR view is visible; onPause locks it back to
		// portrait.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	@Override
	public void onPause() {
		// The camera is released first so that another app or a later resume can open it; client
		// is null when initLocationService never got past the permission check.
		releaseCamera();
		unregisterSensors();
		if (client != null) {
			client.removeLocationUpdates(locationCallback);
		}
		mLocationManager.removeUpdates(this);
		super.onPause();
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Starts location updates at once when permission is already held; otherwise only the system
	 * prompt is shown.
	 */
	public void requestLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSIONS_CODE);
			} else {
				initLocationService();
			}
		} else {
			initLocationService();
		}
	}

	@Override
	public int getNumDays(){
		return 365;
	}

	public void requestCameraPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS_CODE);
			} else {
				// Called before initAROverlayView in onResume, so the surface view and camera view
				// are added first and the overlay is added last, which puts it on top in the
				// FrameLayout.
				initARCameraView();
			}
		} else {
			initARCameraView();
		}
	}

	private void initLocationService() {
		// Returns without starting any updates if fine location is not granted.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED  ) {
			return;
		}

		// The fused client is created once and reused on later resumes.
		if (client == null) {
			client = LocationServices.getFusedLocationProviderClient(getActivity());
		}

		// Seeds the location field with the last known fix, which may be null; this fix is not
		// passed to the overlay.
		client.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
			@Override
			public void onSuccess(Location location) {
				ARFragment.this.location = location;
			}
		});

		// Asks for a fix about every 7 s, accepts them as often as every 3 s, at high accuracy.
		locationRequest = LocationRequest.create().setInterval(7000).setFastestInterval(3000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// A new callback is built on every resume; onPause removes whichever one is current.
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				super.onLocationResult(locationResult);
				if(locationResult != null) {
					Location location = locationResult.getLastLocation();
					if(location != null) {
						ARFragment.this.location = location;
						updateLatestLocation(ARFragment.this.location);
					}
				}
			}
		};
		// A null looper delivers callbacks on the calling thread's looper, here the main thread,
		// so the TextView can be updated directly.
		client.requestLocationUpdates(locationRequest, locationCallback, null);

		// A second feed runs alongside the fused one; both end up in updateLatestLocation.
		mLocationManager.requestLocationUpdates(this);
	}

	public void initAROverlayView() {
		// A view that still has a parent from an earlier resume must be detached first, because
		// addView throws IllegalStateException for a child that already has a parent.
		if (arOverlayView.getParent() != null) {
			((ViewGroup) arOverlayView.getParent()).removeView(arOverlayView);
		}
		cameraContainerLayout.addView(arOverlayView);
	}

	public void initARCameraView() {
		// Re-adding the surface view first keeps it below arCamera in the FrameLayout's drawing
		// order.
		reloadSurfaceView();

		// arCamera is built once around surfaceView and kept across resumes; only its camera is
		// swapped.
		if (arCamera == null) {
			arCamera = new ARCamera(getActivity(), surfaceView);
		}
		if (arCamera.getParent() != null) {
			((ViewGroup) arCamera.getParent()).removeView(arCamera);
		}
		cameraContainerLayout.addView(arCamera);
		arCamera.setKeepScreenOn(true);
		initCamera();
	}

	private void initCamera() {
		int numCams = Camera.getNumberOfCameras();
		if(numCams > 0){
			try{
				// Opens the default camera; a RuntimeException, for example when another app holds
				// it, shows a toast and leaves the view without a preview.
				camera = Camera.open();
				camera.startPreview();
				arCamera.setCamera(camera);
			} catch (RuntimeException ex){
				Toast.makeText(getActivity(), "Camera not found", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void reloadSurfaceView() {
		if (surfaceView.getParent() != null) {
			((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
		}

		cameraContainerLayout.addView(surfaceView);
	}

	private void releaseCamera() {
		if (camera != null) {
			// Clears the preview callback and stops the preview, detaches the camera from
			// arCamera, then releases it; nulling the field makes a second call do nothing.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			arCamera.setCamera(null);
			camera.release();
			camera = null;
		}
	}

	private void registerSensors(){
		// At SENSOR_DELAY_FASTEST every rotation event rebuilds the matrices and pushes them to
		// the overlay.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(
				Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_FASTEST);
	}

	private void unregisterSensors() {
		sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(
				Sensor.TYPE_ROTATION_VECTOR));
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR){
			// Length-16 arrays make getRotationMatrixFromVector write the 4x4 form that
			// Matrix.multiplyMM expects. If arCamera is null the projection stays all zeros, so
			// the product is a zero matrix.
			float[] rotationMatrixFromVector = new float[16];
			float[] projectionMatrix = new float[16];
			float[] rotatedProjectionMatrix = new float[16];
			SensorManager.getRotationMatrixFromVector(rotationMatrixFromVector, event.values);
			if(arCamera != null){
				projectionMatrix = arCamera.getProjectionMatrix();
			}
			int axisX = SensorManager.AXIS_X;
			int axisY = SensorManager.AXIS_Z;
			// Called on each event so the screen keeps following the device orientation.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			int deviceRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
			// Remap the device axes to match the current display rotation
			switch (deviceRotation)
			{
				// Example: at ROTATION_90 (landscape) the device Y axis becomes world X and minus
				// X becomes world Y, so points stay aligned with the turned screen.
				case Surface.ROTATION_90:
					axisX = SensorManager.AXIS_Y;
					axisY = SensorManager.AXIS_MINUS_X;
					break;
				case Surface.ROTATION_180:
					axisX = SensorManager.AXIS_MINUS_X;
					axisY = SensorManager.AXIS_MINUS_Y;
					break;
				case Surface.ROTATION_270:
					axisX = SensorManager.AXIS_MINUS_Y;
					axisY = SensorManager.AXIS_X;
					break;
				case Surface.ROTATION_0:
					break;
			}
			float remappedR[] = new float[16];
			SensorManager.remapCoordinateSystem(rotationMatrixFromVector, axisX, axisY, remappedR);

			// At ROTATION_0 the raw rotation matrix is used as is. The result is projection ×
			// rotation in OpenGL column-major order.
			if(deviceRotation == Surface.ROTATION_0)
				Matrix.multiplyMM(rotatedProjectionMatrix, 0, projectionMatrix, 0, rotationMatrixFromVector, 0);
			else
				Matrix.multiplyMM(rotatedProjectionMatrix, 0, projectionMatrix, 0, remappedR, 0);
			arOverlayView.updateRotatedProjectionMatrix(rotatedProjectionMatrix);
		}else if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			arOverlayView.invalidate();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// a change has occurred to configuration -
		// possibly something we need to react to
		Log.d(TAG, "onCreateonCreate onConfigurationChanged arCamera=" + arCamera);
		// arCamera is null until camera permission leads to initARCameraView.
		if(arCamera != null)
			arCamera.refreshCameraOrientation();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) { }

	@Override
	public void onProviderEnabled(String provider) { }

	@Override
	public void onProviderDisabled(String provider) { }

	@Override
	public void onLocationSourceUnavailable() {

	}

	private void updateLatestLocation(Location location) {
		// Both location feeds funnel here; fixes are dropped until the overlay exists and when the
		// sensor check failed.
		if(arOverlayView != null && location != null && !onCreateError){
			arOverlayView.updateCurrentLocation(location);
			if(enableLogs) {
				// Shows the update time, latitude, longitude, altitude and accuracy, one per line.
				tvCurrentLocation.setText(String.format("location updated at: %s \nlat: %s \nlon: %s \naltitude: %s \naccuracy: %s\n",
						new Date(), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy())
				);
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		updateLatestLocation(location);
	}

	@Override
	protected void finishEventSetup(View rootView){
		super.finishEventSetup(rootView);

		// The base class may call back after the activity is gone or finishing; nothing is built
		// then.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		Log.d(TAG, "finishEventSetup1 called");
		try {

			Item rootItem = (Item) this.getArguments().getSerializable("Item");
			final SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy h:mm a");

			// Events come from AREventManager, and plain map locations for the root item's id come
			// from LocationInfoManager.
			List<Event> events = new AREventManager(getActivity()).getLocationsFromItemWithEvents();
			List<AmpLocation> allLocations = LocationInfoManager.getLocationsForMap(rootItem.getId());
			List<String> allLocationsFromEvents = new ArrayList<String>();
			// Any map location whose name matches no event's location name becomes a placeholder
			// event named after it. Example: events at A and B with locations A, B and C add one
			// event for C.
			for (int j = 0; j < events.size(); j++) {
				allLocationsFromEvents.add(events.get(j).getLocation().getName());
			}
			for (int i = 0; i < allLocations.size(); i++) {
				if (!allLocationsFromEvents.contains(allLocations.get(i).getName())) {
					Event event = new Event();
					event.setName(allLocations.get(i).getName());
					event.setLocationName(allLocations.get(i).getName());
					event.setLocation(allLocations.get(i));
					events.add(event);
				}
			}
			// This first sort by start date is overridden by the stable name sort below, so it
			// only orders events whose names are equal ignoring case. Events whose start date does
			// not parse sort after those that do.
			Collections.sort(events, new Comparator<Event>() {
				@Override
				public int compare(Event o1, Event o2) {
					int retVal = 0;
					Date date1 = null;
					Date date2 = null;
					try {
						// Parses "date time" with the pattern "MMMM d, yyyy h:mm a" in the default
						// locale; a null date or time string yields "null null", which fails and
						// sorts last.
						date1 = format.parse(o1.getStartDateString() + " " + o1.getStartTimeString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					try {
						date2 = format.parse(o2.getStartDateString() + " " + o2.getStartTimeString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (date1 != null && date2 != null) {
						retVal = date1.compareTo(date2);
					} else if (date1 != null) {
						retVal = -1;
					} else if (date2 != null) {
						retVal = 1;
					}
					return retVal;
				}
			});

			// Collections.sort is stable, so this name order (case ignored, e.g. "apple" before
			// "Banana") keeps the date order only among equal names. A null name throws, and the
			// outer catch then leaves the overlay without points.
			Collections.sort(events, new Comparator<Event>() {
				@Override
				public int compare(Event o1, Event o2) {
					return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
				}
			});


			Log.d(TAG, "finishEventSetup1 events=" + events.size());
			// Points are added in sorted order, and convertListToHM runs once after the last one.
			for (int i = 0; i < events.size(); i++) {
				Event event = events.get(i);
				arOverlayView.addARPoint(event);
			}
			arOverlayView.convertListToHM();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Location state shared by initLocationService, the location callback and onPause; location
	 * holds the newest fix from either the last-known lookup or the callback.
	 */
	FusedLocationProviderClient client;
	public Location location;
	LocationRequest locationRequest;
	LocationCallback locationCallback;
}
