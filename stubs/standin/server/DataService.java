/*
 * Stand-in for the data service (https://[env-]data.<base host>): max revisions, the per-table
 * "…/since/{revision}" services (events and their items by startDate / numDays), the parking
 * info (the "parkinginfo" app domain setting, as {"lotInfo": its text}), push registration and
 * topic subscriptions, startup values, device endpoint and location reports, survey answers,
 * data collection submissions and friend finder sessions (a GET with a position reports it, and
 * each answer gives the last position reported). Tables come from
 * apps/<app id>/tables/<Table>.json in the data folder; posts go to the state folder.
 */
package standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DataService implements Main.Service {

	private enum Kind { ALL, NONEVENT, NONEVENT_ITEMID, NONEVENT_CHILD, EVENT, EVENT_ITEM, EVENT_ITEMID, EVENT_CHILD, ARRAY }

	/** One per-table service: its name in max revisions, its path after svc/app/{id}/, its table and filter. */
	private static final Object[][] SERVICES = {
		{"AppDomainSettings", "appdomainsettings", "AppDomainSettings", Kind.ALL},
		{"Image", "images", "Image", Kind.ALL},
		{"Keywords", "keywords", "Keywords", Kind.ALL},
		{"Location", "locations", "Location", Kind.ALL},
		{"Lookup", "locationlookup", "Lookup", Kind.ALL},
		{"NonEventItems", "noneventitems", "Item", Kind.NONEVENT},
		{"NonEventItemExtraProperties", "noneventitemextraproperties", "ItemExtraProperties", Kind.NONEVENT_ITEMID},
		{"NonEventItemLocation", "noneventitemlocations", "ItemLocation", Kind.NONEVENT_ITEMID},
		{"NonEventItemKeywords", "noneventitemkeywords", "ItemKeywords", Kind.NONEVENT_ITEMID},
		{"NonEventItemRelationships", "noneventitemrelationships", "ItemSubItem", Kind.NONEVENT_CHILD},
		{"SurveyAnswer", "surveys/answers", "SurveyAnswer", Kind.ALL},
		{"SurveyQuestion", "surveys/questions", "SurveyQuestion", Kind.ALL},
		{"Sponsor", "sponsors/alltypes/androiddevice", "Sponsor", Kind.ALL},
		{"SponsorOrder", "sponsororder/androiddevice", "SponsorOrder", Kind.ALL},
		{"StaticSponsor", "sponsoritemsubitem/androiddevice", "StaticSponsor", Kind.ALL},
		{"BeaconNotifications", "notifications", "BeaconNotifications", Kind.ARRAY},
		{"Event", "events", "Event", Kind.EVENT},
		{"EventItem", "eventitems", "Item", Kind.EVENT_ITEM},
		{"EventItemKeywords", "eventitemkeywords", "ItemKeywords", Kind.EVENT_ITEMID},
		{"EventItemRelationships", "eventitemrelationships", "ItemSubItem", Kind.EVENT_CHILD},
		{"EventItemExtraProperties", "eventitemextraproperties", "ItemExtraProperties", Kind.EVENT_ITEMID},
	};

	private static final Pattern MAX_REVISIONS = Pattern.compile("(?i)^/eventservice\\.svc/maxrevisions/app/([^/]+)/?$");
	private static final Pattern SINCE = Pattern.compile("(?i)^/[^/]+\\.svc/app/([^/]+)/(.+?)/since/(-?\\d+)(?:/(\\d+)/(\\d+))?/?$");
	private static final Pattern PARKING = Pattern.compile("(?i)^/content\\.svc/app/([^/]+)/appdomainsetting/parkinginfo/?$");
	private static final Pattern PUSH_REGISTER = Pattern.compile("(?i)^/content\\.svc/push/register/?$");
	private static final Pattern TOPIC = Pattern.compile("(?i)^/pushnotifications\\.svc/topic/(subscribe|unsubscribe)/?$");
	private static final Pattern STARTUP = Pattern.compile("(?i)^/eventservice\\.svc/startupvalues/app/([^/]+)/?$");
	private static final Pattern DEVICE = Pattern.compile("(?i)^/app/([^/]+)/device/([^/]+)/(endpoint|location)/?$");
	private static final Pattern SURVEY = Pattern.compile("(?i)^/survey\\.svc/appid/([^/]+)/survey/([^/]+)/question/([^/]+)/answer/([^/]+)/?$");
	private static final Pattern FORM = Pattern.compile("(?i)^/userdatacollection\\.svc/appid/([^/]+)/user/([^/]+)/([^/]+)/?$");
	private static final Pattern FF_SESSIONS = Pattern.compile("(?i)^/friendfinder\\.svc/app/([^/]+)/session/?$");
	private static final Pattern FF_SESSION = Pattern.compile("(?i)^/friendfinder\\.svc/app/([^/]+)/session/(\\d+)/?$");
	private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)");

	private final Store store;

	DataService(Store store) {
		this.store = store;
	}

	@Override
	public boolean serves(String host) {
		return host.matches("([a-z]+-)?data\\..*");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		Matcher m;
		if ("GET".equals(call.method) && (m = MAX_REVISIONS.matcher(call.path)).matches()) {
			call.json(maxRevisions(m.group(1)));
		} else if ("GET".equals(call.method) && (m = SINCE.matcher(call.path)).matches()) {
			return since(call, m);
		} else if ("GET".equals(call.method) && (m = PARKING.matcher(call.path)).matches()) {
			String lots = null;
			for (Map<String, Object> row : live(table(m.group(1), "AppDomainSettings"))) {
				if ("parkinginfo".equalsIgnoreCase(Json.getString(row, "Name"))) {
					lots = Json.getString(row, "Value");
				}
			}
			if (lots == null) {
				return false;
			}
			Map<String, Object> parking = new LinkedHashMap<>();
			parking.put("lotInfo", lots);
			call.json(parking);
		} else if ("POST".equals(call.method) && PUSH_REGISTER.matcher(call.path).matches()) {
			Map<String, Object> registration = call.bodyJson();
			String device = Store.segment(Json.getString(registration, "UDID"));
			registration.put("Registered", now());
			store.write("push/" + device + ".json", registration);
			call.json(registration);
		} else if ("POST".equals(call.method) && (m = TOPIC.matcher(call.path)).matches()) {
			Map<String, Object> request = call.bodyJson();
			String file = "push/topics/" + Store.segment(Json.getString(request, "UDID")) + ".json";
			String topicId = Json.getString(request, "TopicId");
			List<Map<String, Object>> topics;
			synchronized (store) {
				topics = store.readList(file);
				topics.removeIf(t -> String.valueOf(topicId).equals(Json.getString(t, "TopicId")));
				if (m.group(1).equalsIgnoreCase("subscribe")) {
					Map<String, Object> topic = new LinkedHashMap<>();
					topic.put("TopicId", topicId);
					topic.put("TopicName", Json.getString(request, "TopicName"));
					topic.put("AppDomainId", Json.getString(request, "AppDomainId"));
					topic.put("DeviceToken", Json.getString(request, "DeviceToken"));
					topics.add(topic);
				}
				store.write(file, topics);
			}
			call.json(topics);
		} else if ("POST".equals(call.method) && (m = STARTUP.matcher(call.path)).matches()) {
			Map<String, Object> values = call.bodyJson();
			values.put("Received", now());
			store.append("apps/" + Store.segment(m.group(1)) + "/startupvalues.json", values);
			call.json(values);
		} else if ("POST".equals(call.method) && (m = DEVICE.matcher(call.path)).matches()) {
			String file = "apps/" + Store.segment(m.group(1)) + "/devices/" + Store.segment(m.group(2)) + "/";
			Map<String, Object> posted = call.bodyJson();
			posted.put("Received", now());
			if (m.group(3).equalsIgnoreCase("endpoint")) {
				store.write(file + "endpoint.json", posted);
			} else {
				store.append(file + "locations.json", posted);
			}
			call.json(posted);
		} else if ("POST".equals(call.method) && (m = SURVEY.matcher(call.path)).matches()) {
			String file = "apps/" + Store.segment(m.group(1)) + "/surveys/" + Store.segment(m.group(2)) + ".json";
			String device = Json.getString(call.bodyJson(), "DeviceId");
			String question = m.group(3);
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("QuestionId", question);
			answer.put("AnswerId", m.group(4));
			answer.put("DeviceId", device);
			answer.put("Received", now());
			synchronized (store) {
				List<Map<String, Object>> answers = store.readList(file);
				answers.removeIf(a -> question.equals(Json.getString(a, "QuestionId")) && String.valueOf(device).equals(Json.getString(a, "DeviceId")));
				answers.add(answer);
				store.write(file, answers);
			}
			call.json(answer);
		} else if ("POST".equals(call.method) && (m = FORM.matcher(call.path)).matches()) {
			Map<String, Object> submission = call.bodyJson();
			submission.put("FormId", m.group(3));
			submission.put("User", m.group(2));
			submission.put("Received", now());
			store.append("apps/" + Store.segment(m.group(1)) + "/datacollection/" + Store.segment(m.group(3)) + ".json", submission);
			call.json(submission);
		} else if ("POST".equals(call.method) && (m = FF_SESSIONS.matcher(call.path)).matches()) {
			call.json(createSession(m.group(1)));
		} else if ("GET".equals(call.method) && (m = FF_SESSION.matcher(call.path)).matches()) {
			return reportLocation(call, m.group(1), Long.parseLong(m.group(2)));
		} else {
			return false;
		}
		return true;
	}

	private List<Map<String, Object>> maxRevisions(String app) throws Exception {
		List<Map<String, Object>> result = new ArrayList<>();
		for (Object[] service : SERVICES) {
			long max = 0;
			for (Map<String, Object> row : rows(app, service, null, null, null)) {
				max = Math.max(max, revision(row));
			}
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("Key", service[0]);
			entry.put("Value", max);
			result.add(entry);
		}
		return result;
	}

	private boolean since(Call call, Matcher m) throws Exception {
		String app = m.group(1);
		String path = m.group(2).toLowerCase();
		String calendar = null;
		Object[] service = find(path);
		if (service == null && path.matches(".*/\\d+")) {
			calendar = path.substring(path.lastIndexOf('/') + 1);
			service = find(path.substring(0, path.lastIndexOf('/')));
		}
		if (service == null) {
			return false;
		}
		long revision = Long.parseLong(m.group(3));
		Long start = null;
		Long end = null;
		String startDate = call.query.get("startDate");
		if (startDate != null) {
			SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			try {
				start = format.parse(startDate).getTime();
			} catch (ParseException e) {
				call.json(400, Call.error("startDate is not M/d/yyyy: " + startDate));
				return true;
			}
			String numDays = call.query.get("numDays");
			end = start + (numDays == null ? 1 : Long.parseLong(numDays)) * 86400000L;
		}
		List<Object> added = new ArrayList<>();
		List<Object> deleted = new ArrayList<>();
		for (Map<String, Object> row : rows(app, service, start, end, calendar)) {
			if (revision(row) <= revision) {
				continue;
			}
			if (Boolean.TRUE.equals(row.get("Deleted"))) {
				deleted.add(Json.getLong(row, "Id", 0));
			} else {
				added.add(served(row));
			}
		}
		if (m.group(4) != null) {
			int page = Integer.parseInt(m.group(4));
			int size = Integer.parseInt(m.group(5));
			int from = Math.min(added.size(), page * size);
			added = new ArrayList<>(added.subList(from, Math.min(added.size(), from + size)));
			if (page > 0) {
				deleted.clear();
			}
		}
		if (service[3] == Kind.ARRAY) {
			call.json(added);
		} else {
			Map<String, Object> response = new LinkedHashMap<>();
			response.put("AddedOrUpdated", added);
			response.put("Deleted", deleted);
			call.json(response);
		}
		return true;
	}

	private static Object[] find(String path) {
		for (Object[] service : SERVICES) {
			if (service[1].equals(path)) {
				return service;
			}
		}
		return null;
	}

	/** The rows a service hands out, deleted ones included, before the revision filter. */
	private List<Map<String, Object>> rows(String app, Object[] service, Long start, Long end, String calendar) throws Exception {
		Kind kind = (Kind) service[3];
		List<Map<String, Object>> rows = table(app, (String) service[2]);
		if (kind == Kind.ALL || kind == Kind.ARRAY) {
			return rows;
		}
		if (kind == Kind.EVENT) {
			return events(app, start, end, calendar);
		}
		Set<Long> ids = new HashSet<>();
		if (kind.name().startsWith("EVENT")) {
			for (Map<String, Object> event : events(app, start, end, calendar)) {
				ids.add(Json.getLong(event, "ItemId", -1));
			}
		} else {
			for (Map<String, Object> item : table(app, "Item")) {
				if (!"event".equalsIgnoreCase(Json.getString(item, "ItemType"))) {
					ids.add(Json.getLong(item, "Id", -1));
				}
			}
		}
		String key = kind == Kind.NONEVENT || kind == Kind.EVENT_ITEM ? "Id"
				: kind == Kind.NONEVENT_CHILD || kind == Kind.EVENT_CHILD ? "ChildId" : "ItemId";
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (ids.contains(Json.getLong(row, key, -1))) {
				result.add(row);
			}
		}
		return result;
	}

	private List<Map<String, Object>> events(String app, Long start, Long end, String calendar) throws Exception {
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> event : table(app, "Event")) {
			if (calendar != null && !calendar.equals(Json.getString(event, "CalendarId"))) {
				continue;
			}
			if (start != null) {
				long time = startTime(event);
				if (time < start || time >= end) {
					continue;
				}
			}
			result.add(event);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	static long startTime(Map<String, Object> event) {
		Object offset = Json.get(event, "StartTimeWithOffset");
		String value = offset instanceof Map ? Json.getString((Map<String, Object>) offset, "DateTime") : Json.getString(event, "StartTime");
		Matcher m = DATE.matcher(String.valueOf(value));
		return m.find() ? Long.parseLong(m.group(1)) : Long.MIN_VALUE;
	}

	List<Map<String, Object>> table(String app, String name) throws Exception {
		return store.readList("apps/" + Store.segment(app) + "/tables/" + name + ".json");
	}

	static List<Map<String, Object>> live(List<Map<String, Object>> rows) {
		List<Map<String, Object>> result = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (!Boolean.TRUE.equals(row.get("Deleted"))) {
				result.add(row);
			}
		}
		return result;
	}

	static long revision(Map<String, Object> row) {
		return Json.getLong(row, "Revision", Json.getLong(row, "RevisionNumber", 0));
	}

	/** A row as clients get it: without the stand-in's own bookkeeping fields. */
	static Map<String, Object> served(Map<String, Object> row) {
		Map<String, Object> copy = new LinkedHashMap<>(row);
		copy.remove("Deleted");
		copy.remove("LastMod");
		return copy;
	}

	private Map<String, Object> createSession(String app) throws Exception {
		String file = "apps/" + Store.segment(app) + "/friendfinder/sessions.json";
		synchronized (store) {
			List<Map<String, Object>> sessions = store.readList(file);
			long id = 1000;
			for (Map<String, Object> session : sessions) {
				id = Math.max(id, Json.getLong(session, "SessionId", 0) + 1);
			}
			Map<String, Object> session = new LinkedHashMap<>();
			session.put("SessionId", id);
			session.put("SessionTimedOut", false);
			session.put("Created", System.currentTimeMillis());
			session.put("Locations", new ArrayList<>());
			sessions.add(session);
			store.write(file, sessions);
			Map<String, Object> answer = new LinkedHashMap<>(session);
			answer.remove("Locations");
			return answer;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean reportLocation(Call call, String app, long id) throws Exception {
		String file = "apps/" + Store.segment(app) + "/friendfinder/sessions.json";
		long minutes = Json.getLong(store.readMap("apps/" + Store.segment(app) + "/friendfinder.json"), "SessionMinutes", 240);
		synchronized (store) {
			List<Map<String, Object>> sessions = store.readList(file);
			for (Map<String, Object> session : sessions) {
				if (Json.getLong(session, "SessionId", -1) != id) {
					continue;
				}
				boolean timedOut = System.currentTimeMillis() - Json.getLong(session, "Created", 0) > minutes * 60000L;
				session.put("SessionTimedOut", timedOut);
				if (!timedOut && call.query.get("latitude") != null) {
					Map<String, Object> location = new LinkedHashMap<>();
					location.put("Latitude", call.query.get("latitude"));
					location.put("Longitude", call.query.get("longitude"));
					location.put("Time", now());
					((List<Object>) session.get("Locations")).add(location);
				}
				store.write(file, sessions);
				Map<String, Object> answer = new LinkedHashMap<>(session);
				List<Object> locations = (List<Object>) answer.remove("Locations");
				if (!locations.isEmpty()) {
					Map<String, Object> last = (Map<String, Object>) locations.get(locations.size() - 1);
					answer.put("Latitude", last.get("Latitude"));
					answer.put("Longitude", last.get("Longitude"));
				}
				call.json(answer);
				return true;
			}
		}
		Map<String, Object> unknown = new LinkedHashMap<>();
		unknown.put("SessionId", id);
		unknown.put("SessionTimedOut", true);
		call.json(unknown);
		return true;
	}

	static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new java.util.Date());
	}
}
