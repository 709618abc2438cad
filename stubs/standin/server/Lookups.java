/*
 * Stand-in for the look-up services the app calls by fixed name: Spotify's track look-up
 * (api.spotify.com/v1/tracks/{id}), SoundCloud's (api.soundcloud.com/tracks/{id}), the weather
 * service's forecast hazards for a point (graphical.weather.gov …/ndfdXMLclient.php?lat=&lon=,
 * answered as DWML from weather/alerts.json: alerts in force now whose box holds the point),
 * the Krux JS logger (jslog.example/jslog.gif, each hit kept in the state folder), the
 * directions service (maps.googleapis.com/maps/api/directions/json: no routing engine here, the
 * route is the straight line between the two points, timed at the mode's pace) and the Cognito
 * identity service, which, being a sign-in service, never grants.
 */
package standin.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Lookups implements Main.Service {

	private static final Pattern SPOTIFY = Pattern.compile("^/v1/tracks/([A-Za-z0-9]+)/?$");
	private static final Pattern SOUNDCLOUD = Pattern.compile("^/tracks/(\\d+)/?$");

	private final Store store;

	Lookups(Store store) {
		this.store = store;
	}

	@Override
	public boolean serves(String host) {
		return host.equals("api.spotify.com") || host.equals("api.soundcloud.com") || host.equals("graphical.weather.gov")
				|| host.equals("jslog.example") || host.equals("maps.googleapis.com") || host.startsWith("cognito-identity.");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		Matcher m;
		if (call.host.startsWith("cognito-identity.")) {
			Map<String, Object> refusal = new LinkedHashMap<>();
			refusal.put("__type", "NotAuthorizedException");
			refusal.put("message", "This stand-in grants no identities.");
			call.send(400, "application/x-amz-json-1.1", Json.write(refusal).getBytes("UTF-8"));
		} else if (call.host.equals("api.spotify.com") && (m = SPOTIFY.matcher(call.path)).matches()) {
			return track(call, "spotify/tracks/" + m.group(1) + ".json");
		} else if (call.host.equals("api.soundcloud.com") && (m = SOUNDCLOUD.matcher(call.path)).matches()) {
			return track(call, "soundcloud/tracks/" + m.group(1) + ".json");
		} else if (call.host.equals("jslog.example") && call.path.equals("/jslog.gif")) {
			Map<String, Object> hit = new LinkedHashMap<>(call.query);
			hit.put("Received", DataService.now());
			store.append("jslog.json", hit);
			BufferedImage pixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
			ByteArrayOutputStream gif = new ByteArrayOutputStream();
			ImageIO.write(pixel, "gif", gif);
			call.send(200, "image/gif", gif.toByteArray());
		} else if (call.host.equals("graphical.weather.gov") && call.path.endsWith("/ndfdXMLclient.php")) {
			return weather(call);
		} else if (call.host.equals("maps.googleapis.com") && call.path.equals("/maps/api/directions/json")) {
			call.json(directions(call.query.get("origin"), call.query.get("destination"), call.query.get("mode")));
		} else {
			return false;
		}
		return true;
	}

	private boolean track(Call call, String file) throws Exception {
		Object track = store.read(file);
		if (track == null) {
			Map<String, Object> error = new LinkedHashMap<>();
			error.put("status", 404);
			error.put("message", "non existing id");
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("error", error);
			call.json(404, answer);
		} else {
			call.json(track);
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private boolean weather(Call call) throws Exception {
		double lat;
		double lon;
		try {
			lat = Double.parseDouble(call.query.get("lat"));
			lon = Double.parseDouble(call.query.get("lon"));
		} catch (RuntimeException e) {
			call.text(400, "application/xml", "<error><h2>ERROR</h2><pre>lat and lon are needed</pre></error>");
			return true;
		}
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		StringBuilder hazards = new StringBuilder();
		for (Map<String, Object> alert : store.readList("weather/alerts.json")) {
			List<Object> box = (List<Object>) Json.get(alert, "Box");
			boolean inside = lat >= ((Number) box.get(0)).doubleValue() && lon >= ((Number) box.get(1)).doubleValue()
					&& lat <= ((Number) box.get(2)).doubleValue() && lon <= ((Number) box.get(3)).doubleValue();
			boolean current = iso.parse(Json.getString(alert, "Start")).getTime() <= now && now < iso.parse(Json.getString(alert, "End")).getTime();
			if (inside && current) {
				hazards.append("<hazard hazardCode=\"").append(Rss.escape(Json.getString(alert, "Code")))
						.append("\" phenomena=\"").append(Rss.escape(Json.getString(alert, "Phenomena")))
						.append("\" significance=\"").append(Rss.escape(Json.getString(alert, "Significance")))
						.append("\" hazardType=\"long duration\"><hazardTextURL>").append(Rss.escape(Json.getString(alert, "Url")))
						.append("</hazardTextURL><hazardText>").append(Rss.escape(Json.getString(alert, "Text")))
						.append("</hazardText></hazard>");
			}
		}
		String xml = "<?xml version=\"1.0\"?>\n<dwml version=\"1.0\"><head><product concise-name=\"tabular-digital\" operational-mode=\"official\"/>"
				+ "<creation-date>" + iso.format(new java.util.Date(now)) + "</creation-date></head><data>"
				+ "<location><location-key>point1</location-key><point latitude=\"" + lat + "\" longitude=\"" + lon + "\"/></location>"
				+ "<parameters applicable-location=\"point1\"><hazards time-layout=\"k-p1h-n1-1\"><name>Watches, Warnings, and Advisories</name>"
				+ "<hazard-conditions>" + hazards + "</hazard-conditions></hazards></parameters></data></dwml>\n";
		call.text(200, "application/xml", xml);
		return true;
	}

	private static Map<String, Object> directions(String origin, String destination, String mode) {
		Map<String, Object> answer = new LinkedHashMap<>();
		List<Object> routes = new ArrayList<>();
		answer.put("routes", routes);
		double[] from = point(origin);
		double[] to = point(destination);
		if (from == null || to == null) {
			answer.put("status", "INVALID_REQUEST");
			return answer;
		}
		double dLat = Math.toRadians(to[0] - from[0]);
		double dLon = Math.toRadians(to[1] - from[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
		double meters = 2 * 6371000 * Math.asin(Math.sqrt(h));
		double metersPerMinute = "driving".equals(mode) ? 500 : "bicycling".equals(mode) ? 250 : 80;
		Map<String, Object> distance = value(String.format(Locale.US, "%.1f km", meters / 1000), Math.round(meters));
		long minutes = Math.max(1, Math.round(meters / metersPerMinute));
		Map<String, Object> duration = value(minutes + " min", minutes * 60);
		Map<String, Object> step = new LinkedHashMap<>();
		step.put("html_instructions", "Head straight to <b>" + destination + "</b>");
		step.put("distance", distance);
		step.put("duration", duration);
		Map<String, Object> leg = new LinkedHashMap<>();
		leg.put("distance", distance);
		leg.put("duration", duration);
		leg.put("start_address", origin);
		leg.put("end_address", destination);
		leg.put("steps", new ArrayList<>(List.of(step)));
		Map<String, Object> route = new LinkedHashMap<>();
		route.put("overview_polyline", new LinkedHashMap<>(Map.of("points", encode(from, to))));
		route.put("legs", new ArrayList<>(List.of(leg)));
		routes.add(route);
		answer.put("status", "OK");
		return answer;
	}

	private static double[] point(String value) {
		try {
			String[] parts = value.split(",");
			return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Map<String, Object> value(String text, long amount) {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("text", text);
		map.put("value", amount);
		return map;
	}

	/** The encoded polyline format: zig-zag deltas in 1e-5 degrees, 5 bits a character, plus 63. */
	private static String encode(double[]... points) {
		StringBuilder sb = new StringBuilder();
		long lastLat = 0;
		long lastLon = 0;
		for (double[] p : points) {
			long lat = Math.round(p[0] * 1e5);
			long lon = Math.round(p[1] * 1e5);
			for (long delta : new long[] {lat - lastLat, lon - lastLon}) {
				long v = delta < 0 ? ~(delta << 1) : delta << 1;
				while (v >= 0x20) {
					sb.append((char) ((0x20 | (v & 0x1f)) + 63));
					v >>= 5;
				}
				sb.append((char) (v + 63));
			}
			lastLat = lat;
			lastLon = lon;
		}
		return sb.toString();
	}
}
