package com.zenvevia.amp.lib.map.parking;

import android.os.Bundle;

import com.zenvevia.amp.lib.map.gps_map.parking.ParkingLot;

import java.util.HashMap;

/**
 * The on-site parking map: the GPS map with the parking plugin, which shows each lot's state.
 */
public class GpsParkingMapActivity extends AbstractParkingMapActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("ParkingMap", true);
		getIntent().putExtra("GPSMap", true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Not asked for: the map's parking plugin fetches and draws the lots itself.
	 */
	@Override
	protected void onParkingUpdate(HashMap<Integer, ParkingLot> lots) {
	}
}
