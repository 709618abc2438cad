/*
 * Stand-in for the message history service (https://[env-]messagehistory.<base host>): the
 * broadcast and per-topic ("<topic>" or "customtopic/<topic>", with or without "-gcm") message
 * lists of apps/<app id>/messages.json, and the lists of the
 * ones marked "Deleted", as {"Messages": [...]}. The number at the end of a path is a time in
 * epoch milliseconds: only messages sent after it are listed (0 lists all).
 */
package standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Messages implements Main.Service {

	private static final Pattern BROADCAST = Pattern.compile("(?i)^/messaging/api/history/([^/]+)/broadcast/gcm/(deleted/)?(\\d+)/?$");
	private static final Pattern CUSTOM_DELETED = Pattern.compile("(?i)^/messaging/api/history/([^/]+)/customtopic/(.+)-gcm/deleted/(\\d+)/?$");
	private static final Pattern CUSTOM = Pattern.compile("(?i)^/messaging/api/history/([^/]+)/customtopic/([^/]+?)(?:-gcm)?/(\\d+)/?$");
	private static final Pattern TOPIC = Pattern.compile("(?i)^/messaging/api/history/([^/]+)/([^/]+)/(\\d+)/?$");

	private final Store store;

	Messages(Store store) {
		this.store = store;
	}

	@Override
	public boolean serves(String host) {
		return host.matches("([a-z]+-)?messagehistory\\..*");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		if (!"GET".equals(call.method)) {
			return false;
		}
		Matcher m;
		if ((m = BROADCAST.matcher(call.path)).matches()) {
			call.json(list(m.group(1), null, m.group(2) != null, Long.parseLong(m.group(3))));
		} else if ((m = CUSTOM_DELETED.matcher(call.path)).matches()) {
			call.json(list(m.group(1), m.group(2), true, Long.parseLong(m.group(3))));
		} else if ((m = CUSTOM.matcher(call.path)).matches() || (m = TOPIC.matcher(call.path)).matches()) {
			call.json(list(m.group(1), m.group(2), false, Long.parseLong(m.group(3))));
		} else {
			return false;
		}
		return true;
	}

	private Map<String, Object> list(String app, String topic, boolean deleted, long after) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		List<Object> messages = new ArrayList<>();
		for (Map<String, Object> message : store.readList("apps/" + Store.segment(app) + "/messages.json")) {
			String messageTopic = Json.getString(message, "Topic");
			boolean sameTopic = topic == null ? messageTopic == null : topic.equalsIgnoreCase(messageTopic);
			if (!sameTopic || Boolean.TRUE.equals(message.get("Deleted")) != deleted) {
				continue;
			}
			try {
				if (format.parse(Json.getString(message, "DateSent")).getTime() <= after) {
					continue;
				}
			} catch (ParseException | NullPointerException e) {
				continue;
			}
			Map<String, Object> copy = new LinkedHashMap<>(message);
			copy.remove("Deleted");
			copy.remove("Topic");
			messages.add(copy);
		}
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("Messages", messages);
		return response;
	}
}
