package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;

/**
 * A text dashboard over the map showing the latest GPS fix and whether updates are requested.
 */
public class GpsMapDebugPlugin {
	private Activity activity;
	private TextView dashboard;
	private boolean requestedLocationUpdates;
	private Location lastLocation;

	public void init(MapStateDelegate mapStateDelegate, Activity activity, View view) {
		this.activity = activity;
		dashboard = view == null ? null : (TextView) view.findViewById(R.id.gps_info_dashboard);
	}

	public void displayDashboard() {
		if (dashboard != null) {
			dashboard.setVisibility(View.VISIBLE);
			refresh();
		}
	}

	public void setRequestedLocationUpdates(boolean requested) {
		requestedLocationUpdates = requested;
		refresh();
	}

	public void updateGpsInfoDisplay(Location location) {
		lastLocation = location;
		refresh();
	}

	private void refresh() {
		if (dashboard == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(activity.getString(R.string.gps_info_updates)).append(": ").append(requestedLocationUpdates);
		if (lastLocation != null) {
			sb.append('\n').append(lastLocation.getProvider())
					.append(' ').append(lastLocation.getLatitude()).append(',').append(lastLocation.getLongitude())
					.append(" \u00b1").append(lastLocation.getAccuracy()).append('m');
		}
		dashboard.setText(sb.toString());
	}
}
