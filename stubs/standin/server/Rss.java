/*
 * Stand-in for the topic RSS service (https://[env-]rss.<base host>app/{id}/rss/feeds/?
 * &feedIds=1,2&$top=20&$skip=0): an RSS 2.0 document of the items of the asked feeds (all feeds
 * when none is named) in apps/<app id>/rss.json, newest first, $skip items left out and at most
 * $top given.
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Rss implements Main.Service {

	private static final Pattern FEEDS = Pattern.compile("(?i)^/app/([^/]+)/rss/feeds/?$");

	private final Store store;

	Rss(Store store) {
		this.store = store;
	}

	@Override
	public boolean serves(String host) {
		return host.matches("([a-z]+-)?rss\\..*");
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handle(Call call) throws Exception {
		Matcher m = FEEDS.matcher(call.path);
		if (!"GET".equals(call.method) || !m.matches()) {
			return false;
		}
		String ids = call.query.get("feedIds");
		List<String> wanted = ids == null || ids.trim().isEmpty() ? null : Arrays.asList(ids.replace(" ", "").split(","));
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		List<Object[]> entries = new ArrayList<>();
		for (Map<String, Object> feed : store.readList("apps/" + Store.segment(m.group(1)) + "/rss.json")) {
			if (wanted != null && !wanted.contains(Json.getString(feed, "Id"))) {
				continue;
			}
			for (Map<String, Object> item : (List<Map<String, Object>>) Json.get(feed, "Items")) {
				entries.add(new Object[] {iso.parse(Json.getString(item, "PubDate")), item, Json.getString(feed, "Title")});
			}
		}
		entries.sort((a, b) -> ((Date) b[0]).compareTo((Date) a[0]));
		int skip = parse(call.query.get("$skip"), 0);
		int top = parse(call.query.get("$top"), entries.size());
		SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		rfc822.setTimeZone(TimeZone.getTimeZone("UTC"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
		xml.append("<title>").append(escape(wanted == null ? "All feeds" : "Feeds " + ids)).append("</title>");
		xml.append("<link>https://").append(call.host).append(call.path).append("</link><description>Topic feeds</description>");
		for (int i = skip; i < entries.size() && i < skip + top; i++) {
			Map<String, Object> item = (Map<String, Object>) entries.get(i)[1];
			xml.append("\n<item><title>").append(escape(Json.getString(item, "Title"))).append("</title>");
			xml.append("<link>").append(escape(Json.getString(item, "Link"))).append("</link>");
			xml.append("<description>").append(escape(Json.getString(item, "Description"))).append("</description>");
			xml.append("<category>").append(escape((String) entries.get(i)[2])).append("</category>");
			xml.append("<pubDate>").append(rfc822.format((Date) entries.get(i)[0])).append("</pubDate>");
			String image = Json.getString(item, "Image");
			if (image != null) {
				xml.append("<enclosure url=\"").append(escape(image)).append("\" type=\"image/png\" length=\"0\"/>");
			}
			xml.append("</item>");
		}
		xml.append("\n</channel></rss>\n");
		call.text(200, "application/rss+xml; charset=utf-8", xml.toString());
		return true;
	}

	private static int parse(String value, int fallback) {
		try {
			return value == null ? fallback : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
