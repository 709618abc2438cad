package com.zenvevia.amp.lib.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment;
import com.zenvevia.amp.lib.util.Utils;

import javax.inject.Inject;

/**
 * A map item's screen. A GPS map ("GPSMap") shows the GPS map fragment; a "CartesianMap" shows
 * the item's map image ("MapPath", else "MapUrl") with its locations pinned on it.
 */
public class AmpMapActivity extends AMPActivity {
	@Inject AmpLocationManager locationManager;
	@Inject FriendFinderManager ffManager;
	@Inject HostProvider hostProvider;

	protected AmpMapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
		setTitle(getIntent().getStringExtra("Name"));
		setContentView(R.layout.amp_map_activity);
		if (getIntent().getBooleanExtra("CartesianMap", false)) {
			showImageMap();
		} else if (!isImageMap() && savedInstanceState == null) {
			Fragment fragment = new GoogleMapFragment();
			Bundle extras = getIntent().getExtras();
			fragment.setArguments(extras == null ? new Bundle() : extras);
			getSupportFragmentManager().beginTransaction().replace(R.id.map_fragment_container, fragment).commit();
		}
	}

	/**
	 * Screens that draw their own image map and want no GPS map return true.
	 */
	protected boolean isImageMap() {
		return false;
	}

	protected int getMapId() {
		return getIntent().getIntExtra("Id", 0);
	}

	protected String getMapImageUrl() {
		Item mapItem = ItemManager.getItemForId(getMapId());
		String url = mapItem.getItemExtraProperty("MapPath");
		if (Utils.isNullOrEmpty(url)) {
			url = mapItem.getItemExtraProperty("MapUrl");
		}
		return url;
	}

	protected void showImageMap() {
		mapView = new AmpMapView(this);
		((android.view.ViewGroup) findViewById(R.id.map_fragment_container)).addView(mapView);
		mapView.setLocations(LocationInfoManager.getLocationsForMap(getMapId()));
		loadMapImage(mapView);
	}

	protected void loadMapImage(final AmpMapView view) {
		String url = getMapImageUrl();
		if (Utils.isNullOrEmpty(url)) {
			return;
		}
		int maxDimen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
		ImageFinder.getBitmap(url, maxDimen, maxDimen, false, true, false, new ImageFinder.BitmapLoadedListener() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap) {
				view.setMapImage(bitmap);
			}
		});
	}
}
