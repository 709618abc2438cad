package com.zenvevia.amp.lib.map.parking;

import android.os.AsyncTask;
import android.os.Bundle;

import com.zenvevia.amp.lib.map.AmpMapActivity;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingLot;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A parking map. Screens that draw the lots themselves ask for the lots' live state with
 * requestParkingUpdate and get it in onParkingUpdate.
 */
public abstract class AbstractParkingMapActivity extends AmpMapActivity {
	@Inject ParkingService parkingService;

	private AsyncTask<Void, Void, HashMap<Integer, ParkingLot>> updateTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
	}

	protected void requestParkingUpdate() {
		if (updateTask != null) {
			updateTask.cancel(true);
		}
		updateTask = new AsyncTask<Void, Void, HashMap<Integer, ParkingLot>>() {
			@Override
			protected HashMap<Integer, ParkingLot> doInBackground(Void... params) {
				return parkingService.getParkingUpdate();
			}

			@Override
			protected void onPostExecute(HashMap<Integer, ParkingLot> lots) {
				if (!isFinishing()) {
					onParkingUpdate(lots);
				}
			}
		};
		updateTask.execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (updateTask != null) {
			updateTask.cancel(true);
			updateTask = null;
		}
	}

	/**
	 * lots is null when offline or when the answer could not be read.
	 */
	protected abstract void onParkingUpdate(HashMap<Integer, ParkingLot> lots);
}
