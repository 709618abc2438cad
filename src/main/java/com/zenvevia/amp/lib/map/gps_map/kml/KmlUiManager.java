package com.zenvevia.amp.lib.map.gps_map.kml;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;

import com.zenvevia.amp.lib.R;

import javax.inject.Inject;

/**
 * Shows a KML feature's name and description when its marker's info window is tapped.
 */
public class KmlUiManager {

	@Inject
	public KmlUiManager() {
	}

	public void showFeature(Activity activity, KmlPlugin.Placemark placemark) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(placemark.name);
		if (placemark.description != null && placemark.description.length() > 0) {
			builder.setMessage(Html.fromHtml(placemark.description));
		}
		builder.setPositiveButton(R.string.ok, null);
		builder.show();
	}
}
