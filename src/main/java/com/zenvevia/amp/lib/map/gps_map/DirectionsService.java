package com.zenvevia.amp.lib.map.gps_map;

import android.text.Html;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.http.HttpClientHelper;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;

/**
 * Asks the directions service named by the directions_api_url string for a route. Mode codes: 1
 * walking, 2 biking, 3 driving. Blocks, so it is called off the UI thread.
 */
public class DirectionsService {
	private static final String TAG = "DirectionsService";

	/**
	 * Told once the directions a caller waited for are all fetched.
	 */
	public interface DirectionsDelegate {
		void finishedLoading();
	}

	public static String getModeName(int mode) {
		if (mode == 2) {
			return "bicycling";
		} else if (mode == 3) {
			return "driving";
		}
		return "walking";
	}

	/**
	 * Returns null when the service cannot be reached or finds no route.
	 */
	public static Track getDirections(LatLngPair from, LatLngPair to, int mode) {
		String url = String.format(Locale.US, "%s?origin=%f,%f&destination=%f,%f&mode=%s",
				LibraryApplication.context.getString(R.string.directions_api_url),
				from.latitude, from.longitude, to.latitude, to.longitude, getModeName(mode));
		try {
			String body = HttpClientHelper.callHttpGET(url);
			return body == null ? null : parse(new JSONObject(body));
		} catch (IOException e) {
			Log.e(TAG, "directions request failed", e);
		} catch (JSONException e) {
			Log.e(TAG, "bad directions answer", e);
		}
		return null;
	}

	/**
	 * Reads the first route: its encoded overview line, and the first leg's totals, addresses and
	 * steps.
	 */
	static Track parse(JSONObject json) throws JSONException {
		JSONArray routes = json.optJSONArray("routes");
		if (routes == null || routes.length() == 0) {
			return null;
		}
		JSONObject route = routes.getJSONObject(0);
		Track track = new Track();
		JSONObject overview = route.optJSONObject("overview_polyline");
		if (overview != null) {
			decodePolyline(overview.optString("points", ""), track);
		}
		JSONArray legs = route.optJSONArray("legs");
		if (legs != null && legs.length() > 0) {
			JSONObject leg = legs.getJSONObject(0);
			track.setDistance(textOf(leg, "distance"));
			track.setDuration(textOf(leg, "duration"));
			track.setStartAddress(leg.optString("start_address", ""));
			track.setEndAddress(leg.optString("end_address", ""));
			JSONArray steps = leg.optJSONArray("steps");
			for (int i = 0; steps != null && i < steps.length(); i++) {
				JSONObject step = steps.getJSONObject(i);
				String instructions = Html.fromHtml(step.optString("html_instructions", "")).toString();
				track.addStep(new Track.Step(instructions, textOf(step, "distance"), textOf(step, "duration")));
			}
		}
		return track;
	}

	private static String textOf(JSONObject parent, String name) {
		JSONObject value = parent.optJSONObject(name);
		return value == null ? "" : value.optString("text", "");
	}

	/**
	 * Decodes the encoded polyline format: each value is a zig-zag signed delta in 1e-5 degrees,
	 * written in 5-bit chunks offset by 63.
	 */
	static void decodePolyline(String encoded, Track track) {
		int index = 0;
		int lat = 0;
		int lng = 0;
		while (index < encoded.length()) {
			int[] result = new int[1];
			index = decodeValue(encoded, index, result);
			lat += result[0];
			if (index >= encoded.length()) {
				break;
			}
			index = decodeValue(encoded, index, result);
			lng += result[0];
			track.addPoint(new LatLngPair(lat / 1e5, lng / 1e5));
		}
	}

	private static int decodeValue(String encoded, int index, int[] result) {
		int shift = 0;
		int value = 0;
		int b;
		do {
			b = encoded.charAt(index++) - 63;
			value |= (b & 0x1f) << shift;
			shift += 5;
		} while (b >= 0x20 && index < encoded.length());
		result[0] = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
		return index;
	}
}
