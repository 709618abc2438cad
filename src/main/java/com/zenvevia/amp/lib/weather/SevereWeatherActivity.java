/*
 * Shows severe weather alert text passed in the launching intent and, where the is_pbn boolean
 * resource is true, lets the user switch background alert checking on or off. Toggling the
 * checkbox starts or stops WeatherAlertService and stores the choice in default shared
 * preferences. The static isAlertsEnabled and setAlertsEnabled read and write that flag through
 * LibraryApplication.context, so other code can query it without an activity. The sponsor bar is
 * shown on resume and paused on pause.
 */
package com.zenvevia.amp.lib.weather;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import javax.inject.Inject;

public class SevereWeatherActivity extends AMPActivity implements CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "SevereWeatherActivity";
	/**
	 * Preference key for the alerts flag; with the default of true, alerts count as enabled until
	 * the user unchecks the box.
	 */
	public static final String ALERTS_ENABLED_KEY = "alertsEnabled";
	public static final boolean ALERTS_ENABLED_DEFAULT = true;

	private CheckBox mAlertsCheckBox;
	private TextView mAlertsView;
	@Inject
	SponsorService sponsorService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The components inject only AMPActivity's fields, not this screen's own.
		sponsorService = new SponsorService();
		setContentView(R.layout.severe_weather);
		setTitle(getString(R.string.weather_alert_header));

		View scrollView = findViewById(R.id.scrollview);
		setupBackground(scrollView);


		mAlertsView = (TextView)findViewById(R.id.alerts_calc_main);
		mAlertsCheckBox = (CheckBox)findViewById(R.id.alerts_checkbox_enable);

		//for alerts enabled checkbox
		if(getResources().getBoolean(R.bool.is_pbn)) {
			// The checked state is set before the listener is attached, so restoring the saved
			// value does not fire onCheckedChanged and restart or stop the service.
			mAlertsCheckBox.setChecked(isAlertsEnabled());
			mAlertsCheckBox.setOnCheckedChangeListener(this);
		}
		else {
			// With the box hidden and no listener attached, the stored flag cannot be changed from
			// this screen.
			mAlertsCheckBox.setVisibility(View.GONE);
		}

		// Same extra key that AlertBinder reads from alert intents; a missing extra is passed on
		// as an empty string.
		String details = getIntent().getStringExtra("com.zenvevia.amp.lib.weather.ALERT_DETAILS");
		if(details != null) {
			updateView(details);
		}
		else
			updateView("");
	}

	@Override
	public void onResume() {
		super.onResume();
		sponsorService.checkSponsorBarAndShow(findViewById(R.id.sponsor_bar), this, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		sponsorService.pauseSponsorBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	void updateView(String alerts) {
		// Whitespace-only text counts as no alerts and shows the no-alerts string instead.
		if(alerts.trim().length() == 0) {
			Log.d(TAG, "no alerts");
			mAlertsView.setText(getString(R.string.no_alerts_text));
		} else {
			Log.d(TAG, "have alerts");
			mAlertsView.setText(alerts);
		}
	}

	/** Handle clicks in the checkbox for alerts enablement */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked)
		{
			// ContextCompat calls startForegroundService on Android 8.0 and later and startService
			// before that.
			ContextCompat.startForegroundService(this, new Intent(this, WeatherAlertService.class));
		} else
		{
			stopService(new Intent(this, WeatherAlertService.class));
		}

		// The flag is written with commit, which saves synchronously, after the service has been
		// started or stopped.
		setAlertsEnabled(isChecked);
	}

	public static boolean isAlertsEnabled() {
		return(PreferenceManager.getDefaultSharedPreferences(LibraryApplication.context).getBoolean(ALERTS_ENABLED_KEY, ALERTS_ENABLED_DEFAULT));
	}

	public static void setAlertsEnabled(boolean checked) {
		PreferenceManager.getDefaultSharedPreferences(LibraryApplication.context).edit().putBoolean(ALERTS_ENABLED_KEY, checked).commit();
	}

}
