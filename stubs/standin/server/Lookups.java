/*
 * Stand-in for the look-up services the app calls by fixed name: Spotify's track look-up
 * (api.spotify.com/v1/tracks/{id}), SoundCloud's (api.soundcloud.com/tracks/{id}), the weather
 * service's forecast hazards for a point (graphical.weather.gov …/ndfdXMLclient.php?lat=&lon=,
 * answered as DWML from weather/alerts.json: alerts in force now whose box holds the point),
 * the Krux JS logger (jslog.example/jslog.gif, each hit kept in the state folder) and the
 * Cognito identity service, which, being a sign-in service, never grants.
 */
package standin.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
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
				|| host.equals("jslog.example") || host.startsWith("cognito-identity.");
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
}
