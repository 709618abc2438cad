package com.zenvevia.amp.lib.map.parking;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingLot;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;
import com.zenvevia.amp.lib.util.Utils;

import java.util.HashMap;

/**
 * The express parking map: the map item's image with each express lot's state marked on it.
 */
public class ExpressParkingMapActivity extends AbstractParkingMapActivity {
	private ParkingMapView parkingMapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parkingMapView = new ParkingMapView(this);
		parkingMapView.setParkingInfo(ParkingService.EXPRESS_INFO, ParkingService.EXPRESS_BUTTON_INFO);
		((ViewGroup) findViewById(R.id.map_fragment_container)).addView(parkingMapView);
		String url = getMapImageUrl();
		if (!Utils.isNullOrEmpty(url)) {
			int maxDimen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
			ImageFinder.getBitmap(url, maxDimen, maxDimen, false, true, false, new ImageFinder.BitmapLoadedListener() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap) {
					parkingMapView.setMapImage(bitmap);
				}
			});
		}
	}

	/**
	 * The express map is not a GPS map, so AmpMapActivity puts no map fragment in.
	 */
	@Override
	protected boolean isImageMap() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestParkingUpdate();
	}

	@Override
	protected void onParkingUpdate(HashMap<Integer, ParkingLot> lots) {
		parkingMapView.setLots(lots);
	}
}
