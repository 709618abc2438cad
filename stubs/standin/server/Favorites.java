/*
 * Stand-in for the my-schedule favourites sync (https://favorites.amp.example/app/<app id>/myschedule,
 * the URL a MySchedule item's C3FavoriteSynchronizationUrl names). The Authorization header carries
 * the token the sign-in page handed out; the user's stored list is apps/<app id>/favorites/<token>.json,
 * {"schedules": [{"id": <event GUID>, "timestamp": "yyyy-MM-dd'T'HH:mm:ss Z" (GMT), "value": "1" or "0"}]}.
 * A post of the same form applies each transaction that is not older than the stored entry of its
 * id, keeps the list, and answers with the whole list. A token without a list is not signed in.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Favorites implements Main.Service {

	private static final Pattern SYNC = Pattern.compile("(?i)^/app/([^/]+)/myschedule/?$");

	private final Store store;

	Favorites(Store store) {
		this.store = store;
	}

	@Override
	public boolean serves(String host) {
		return host.matches("favorites\\..*");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		Matcher m = SYNC.matcher(call.path);
		if (!"POST".equals(call.method) || !m.matches()) {
			return false;
		}
		String token = call.header("Authorization");
		String file = "apps/" + Store.segment(m.group(1)) + "/favorites/" + Store.segment(token) + ".json";
		synchronized (store) {
			Map<String, Object> stored = store.readMap(file);
			if (token == null || stored.isEmpty()) {
				call.json(401, Call.error("Not signed in."));
				return true;
			}
			Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
			for (Map<String, Object> entry : list(stored)) {
				byId.put(Json.getString(entry, "id").toLowerCase(), entry);
			}
			for (Map<String, Object> change : list(call.bodyJson())) {
				Map<String, Object> entry = byId.get(Json.getString(change, "id").toLowerCase());
				// timestamps are GMT in one form, so their text order is their time order
				if (entry == null || Json.getString(change, "timestamp").compareTo(Json.getString(entry, "timestamp")) >= 0) {
					Map<String, Object> kept = new LinkedHashMap<>();
					kept.put("id", Json.getString(change, "id"));
					kept.put("timestamp", Json.getString(change, "timestamp"));
					kept.put("value", Json.getString(change, "value"));
					byId.put(Json.getString(change, "id").toLowerCase(), kept);
				}
			}
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("schedules", new ArrayList<>(byId.values()));
			store.write(file, answer);
			call.json(answer);
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> schedules) {
		Object list = Json.get(schedules, "schedules");
		return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
	}
}
