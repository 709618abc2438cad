package com.zenvevia.amp.lib.weather;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads watches, warnings and advisories from the forecast service's XML (NDFD "wwa" product) and
 * turns the first one into an alert broadcast ("com.zenvevia.amp.lib.weather.ALERT", data
 * "alert:<phenomena> <significance>"). Remembers the last alert shown so that it is not shown twice.
 */
public class WeatherHelper {

	private static final String TAG = "WeatherHelper";

	public static final String ALERT_ACTION = "com.zenvevia.amp.lib.weather.ALERT";
	public static final String ALERT_PHENOMENA = "com.zenvevia.amp.lib.weather.ALERT_PHENOMENA";
	public static final String ALERT_DETAILS = "com.zenvevia.amp.lib.weather.ALERT_DETAILS";

	private Uri lastAlert;
	private String lastAlertDetails;

	@Inject
	public WeatherHelper() {
	}

	/**
	 * The forecast service query for the hazards at a point, e.g. "...?lat=35.5&lon=-86.1&product=time-series&wwa=wwa".
	 */
	public String buildNdfdUrl(String lat, String lon) {
		return LibraryApplication.context.getString(R.string.weather_ndfd_url) + "?lat=" + lat + "&lon=" + lon + "&product=time-series&wwa=wwa";
	}

	/**
	 * Each hazard in the XML as "<phenomena> <significance>", for example "Winter Storm Warning".
	 */
	public List<String> findHazards(String ndfdData) {
		List<String> hazards = new ArrayList<String>();
		if (ndfdData == null || ndfdData.trim().length() == 0) {
			return hazards;
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(ndfdData.getBytes("UTF-8")));
			NodeList nodes = doc.getElementsByTagName("hazard");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element hazard = (Element) nodes.item(i);
				String phenomena = hazard.getAttribute("phenomena");
				String significance = hazard.getAttribute("significance");
				if (phenomena.length() > 0) {
					hazards.add((phenomena + " " + significance).trim());
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "forecast data not read", e);
		}
		return hazards;
	}

	/**
	 * The alert broadcast for the first hazard in the data, with every hazard in its details; null
	 * when there is none.
	 */
	public Intent findAlert(String ndfdData) {
		List<String> hazards = findHazards(ndfdData);
		if (hazards.isEmpty()) {
			return null;
		}
		StringBuilder details = new StringBuilder();
		for (String hazard : hazards) {
			if (details.length() > 0) {
				details.append("\n");
			}
			details.append(hazard);
		}
		Intent alert = new Intent(ALERT_ACTION);
		alert.setData(Uri.parse("alert:" + hazards.get(0)));
		alert.putExtra(ALERT_PHENOMENA, hazards.get(0));
		alert.putExtra(ALERT_DETAILS, details.toString());
		return alert;
	}

	/**
	 * True unless the alert is the same as the last one shown.
	 */
	public boolean isNewWeatherAlert(Intent alert) {
		if (alert == null || alert.getData() == null) {
			return false;
		}
		return lastAlert == null || !lastAlert.equals(alert.getData())
				|| (lastAlertDetails != null && !lastAlertDetails.equals(alert.getStringExtra(ALERT_DETAILS)));
	}

	public void setLastAlert(Uri data, String details, Intent alert) {
		this.lastAlert = data;
		this.lastAlertDetails = details;
	}
}
