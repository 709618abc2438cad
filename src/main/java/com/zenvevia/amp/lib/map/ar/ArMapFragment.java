package com.zenvevia.amp.lib.map.ar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;

import javax.inject.Inject;

/**
 * The augmented reality map: the map item's locations labelled where they lie as the user turns
 * the device, following the user's position and the device's compass while the screen shows.
 */
public class ArMapFragment extends AmpFragment implements AmpLocationListener, SensorEventListener {
	@Inject AmpLocationManager locMan;

	private CustomCameraView cameraView;
	private SensorManager sensorManager;
	private final float[] rotation = new float[9];
	private final float[] orientation = new float[3];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ar_map, container, false);
		cameraView = (CustomCameraView) view.findViewById(R.id.ar_camera_view);
		// No component injects the view itself: it takes the fragment's navigation manager.
		cameraView.navManager = navManager;
		cameraView.setLocations(LocationInfoManager.getLocationsForMap(getArguments().getInt("Id", 0)));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		cameraView.setMyLocation(locMan.getLastLocation(getActivity()));
		locMan.requestLocationUpdates(this);
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		locMan.removeUpdates(this);
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		cameraView.setMyLocation(location);
	}

	@Override
	public void onLocationSourceUnavailable() {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		SensorManager.getRotationMatrixFromVector(rotation, event.values);
		SensorManager.getOrientation(rotation, orientation);
		cameraView.setAzimuth((float) Math.toDegrees(orientation[0]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
