/*
 * Stand-in for the content sync service (https://[uat.]contentsync.example/app/{id}/contentsync
 * [?lastmodified=]): every record of the app's content tables changed after "lastmodified", in
 * last_mod order, as {hasMore, results: [{group, last_mod, recordid, content}]}, a page at a time.
 * A record's last_mod is its "LastMod" field, or else the table file's time plus its place in the
 * data, so editing a table file hands its records out again. A record marked "Deleted": true goes
 * out with the content "Deleted".
 */
package standin.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ContentSync implements Main.Service {

	/** Group, table, and the group a delete of that table goes out under. */
	private static final String[][] GROUPS = {
		{"appdomainsettings", "AppDomainSettings", "appdomainsettings"},
		{"images", "Image", "images"},
		{"keywords", "Keywords", "keywords"},
		{"locationlookup", "Lookup", "lookup"},
		{"locations", "Location", "locations"},
		{"items", "Item", "items"},
		{"itemextraproperties", "ItemExtraProperties", "itemextraproperties"},
		{"itemrelationships", "ItemSubItem", "itemrelationships"},
		{"itemlocations", "ItemLocation", "itemlocations"},
		{"itemkeywords", "ItemKeywords", "itemkeywords"},
		{"events", "Event", "events"},
		{"questions", "SurveyQuestion", "questions"},
		{"answers", "SurveyAnswer", "answers"},
	};

	private static final Pattern PATH = Pattern.compile("(?i)^/app/([^/]+)/contentsync/?$");

	private final Store store;
	private final int pageSize;

	ContentSync(Store store, int pageSize) {
		this.store = store;
		this.pageSize = pageSize;
	}

	@Override
	public boolean serves(String host) {
		return host.equals("contentsync.example") || host.endsWith(".contentsync.example");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		Matcher m = PATH.matcher(call.path);
		if (!"GET".equals(call.method) || !m.matches()) {
			return false;
		}
		String app = Store.segment(m.group(1));
		String after = call.query.get("lastmodified");

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		long base = 0;
		for (String[] group : GROUPS) {
			Path file = store.find("apps/" + app + "/tables/" + group[1] + ".json");
			if (Files.isRegularFile(file)) {
				base = Math.max(base, Files.getLastModifiedTime(file).toMillis() / 1000 * 1000);
			}
		}
		List<Map<String, Object>> records = new ArrayList<>();
		long sequence = 0;
		for (String[] group : GROUPS) {
			for (Map<String, Object> row : store.readList("apps/" + app + "/tables/" + group[1] + ".json")) {
				String lastMod = Json.getString(row, "LastMod");
				if (lastMod == null) {
					lastMod = format.format(new java.util.Date(base + sequence));
				}
				sequence++;
				if (after != null && !after.isEmpty() && lastMod.compareTo(after) <= 0) {
					continue;
				}
				boolean deleted = Boolean.TRUE.equals(row.get("Deleted"));
				Map<String, Object> record = new LinkedHashMap<>();
				record.put("group", deleted ? group[2] : group[0]);
				record.put("last_mod", lastMod);
				record.put("recordid", Json.getLong(row, "Id", 0));
				record.put("content", deleted ? "Deleted" : Json.write(DataService.served(row)));
				records.add(record);
			}
		}
		records.sort(Comparator.comparing(r -> (String) r.get("last_mod")));

		// A page never splits records that share a last_mod, since the next request asks for later ones.
		int end = Math.min(records.size(), pageSize);
		while (end > 0 && end < records.size() && records.get(end).get("last_mod").equals(records.get(end - 1).get("last_mod"))) {
			end++;
		}
		Map<String, Object> response = new LinkedHashMap<>();
		response.put("hasMore", end < records.size());
		response.put("results", new ArrayList<>(records.subList(0, end)));
		call.json(response);
		return true;
	}
}
