package com.zenvevia.amp.lib.weather;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasApplicationComponent;
import com.zenvevia.amp.lib.http.HttpClientHelper;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows the weather watches and warnings for the festival's position (or the user's, where the app
 * is set to use it), with a button to the severe weather screen.
 */
public class WeatherFragment extends AmpFragment {

	private static final String TAG = "WeatherFragment";

	@Inject WeatherActivityWeatherHelper weatherHelper;
	@Inject AmpLocationManager locationManager;

	private TextView alertsText;

	/**
	 * The weather helper of this screen: it also words the list of hazards for display.
	 */
	public static class WeatherActivityWeatherHelper extends WeatherHelper {
		@Inject
		public WeatherActivityWeatherHelper() {
		}

		public String describeHazards(String ndfdData) {
			List<String> hazards = findHazards(ndfdData);
			if (hazards.isEmpty()) {
				return LibraryApplication.context.getString(R.string.no_alerts_text);
			}
			StringBuilder text = new StringBuilder();
			for (String hazard : hazards) {
				text.append(hazard).append("\n");
			}
			return text.toString().trim();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.weather);
		setupBackground(view);
		if (weatherHelper == null) {
			// The components inject only AmpFragment's fields, not this fragment's own.
			weatherHelper = new WeatherActivityWeatherHelper();
			locationManager = ((HasApplicationComponent) LibraryApplication.context).getComponent().locationManager();
		}
		alertsText = (TextView) view.findViewById(R.id.weather_alerts);
		Button severe = (Button) view.findViewById(R.id.weather_severe_button);
		severe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SevereWeatherActivity.class);
				intent.putExtra(WeatherHelper.ALERT_DETAILS, alertsText.getText().toString());
				startActivity(intent);
			}
		});
		double lat = LibraryApplication.getAppDomainSettingDouble(WeatherAlertService.LATITUDE_SETTING, 0);
		double lon = LibraryApplication.getAppDomainSettingDouble(WeatherAlertService.LONGITUDE_SETTING, 0);
		if (LibraryApplication.getAppDomainSettingBoolean(WeatherAlertService.USE_CURRENT_LOCATION_SETTING, true) && locationManager != null) {
			Location loc = locationManager.getLastKnownLocation("gps", null);
			if (loc != null) {
				lat = loc.getLatitude();
				lon = loc.getLongitude();
			}
		}
		if (lat != 0 && lon != 0) {
			new LoadAlertsTask().execute(Double.toString(lat), Double.toString(lon));
		} else {
			alertsText.setText(R.string.weather_no_location);
		}
		return view;
	}

	private class LoadAlertsTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			alertsText.setText(R.string.weather_loading);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				return weatherHelper.describeHazards(HttpClientHelper.callHttpGET(weatherHelper.buildNdfdUrl(params[0], params[1])));
			} catch (Exception e) {
				Log.e(TAG, "weather not loaded", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(String text) {
			if (isAdded()) {
				alertsText.setText(text == null ? getString(R.string.weather_unavailable) : text);
			}
		}
	}
}
