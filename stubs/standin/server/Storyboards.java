/*
 * Stand-in for the festival journey storyboard API (https://festival-api[-dev].example/<stage>):
 * create, get, update and delete a device's storyboard. A storyboard starts "SUBMITTED"; each
 * get is one poll, and after server.json's "storyboardPolls" polls it is "COMPLETE", its video
 * link pointing at the first uploaded clip (or picture) of its stories on the image host
 * (server.json's "storyboardMedia" base per stage) and its page link at a page of its stories
 * that this server makes. An update starts it over. Signing upload URLs is an admin sign-in
 * job: it is refused.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Storyboards implements Main.Service {

	private static final Pattern BOARDS = Pattern.compile("^/([^/]+)/app/([^/]+)/storyboard/?$");
	private static final Pattern BOARD = Pattern.compile("^/([^/]+)/app/([^/]+)/storyboard/([^/]+)/?$");
	private static final Pattern PAGE = Pattern.compile("^/([^/]+)/app/([^/]+)/storyboard/([^/]+)/page/?$");
	private static final Pattern SIGNED_URL = Pattern.compile("^/([^/]+)/app/([^/]+)/admin/signedurl/?$");

	private final Store store;
	private final long polls;
	private final Map<String, Object> mediaBase;

	@SuppressWarnings("unchecked")
	Storyboards(Store store, Map<String, Object> config) {
		this.store = store;
		this.polls = Json.getLong(config, "storyboardPolls", 2);
		Object media = config.get("storyboardMedia");
		this.mediaBase = media instanceof Map ? (Map<String, Object>) media : new LinkedHashMap<>();
	}

	@Override
	public boolean serves(String host) {
		return host.matches("festival-api(-[a-z]+)?\\.example");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		Matcher m;
		if ((m = SIGNED_URL.matcher(call.path)).matches()) {
			call.json(403, Call.error("Signing upload URLs needs an administrator sign-in."));
			return true;
		}
		if ("GET".equals(call.method) && (m = PAGE.matcher(call.path)).matches()) {
			Map<String, Object> board = store.readMap(file(m.group(2), m.group(3)));
			if (board.isEmpty() || !"COMPLETE".equals(state(board))) {
				return false;
			}
			call.text(200, "text/html; charset=utf-8", page(board));
			return true;
		}
		if ("POST".equals(call.method) && (m = BOARDS.matcher(call.path)).matches()) {
			Map<String, Object> board = new LinkedHashMap<>();
			board.put("id", UUID.randomUUID().toString());
			board.put("appid", m.group(2));
			board.put("deviceid", call.query.get("deviceid"));
			board.put("starttime", DataService.now());
			board.put("stage", m.group(1));
			return save(call, start(board, call.bodyJson()));
		}
		if (!(m = BOARD.matcher(call.path)).matches()) {
			return false;
		}
		String file = file(m.group(2), m.group(3));
		Map<String, Object> board = store.readMap(file);
		if (board.isEmpty() || !String.valueOf(call.query.get("deviceid")).equals(Json.getString(board, "deviceid"))) {
			call.json(404, Call.error("No such storyboard for this device."));
			return true;
		}
		switch (call.method) {
			case "GET":
				if (!"COMPLETE".equals(state(board)) && !"FAILED".equals(state(board))) {
					long done = Json.getLong(board, "polls", 0) + 1;
					board.put("polls", done);
					if (done >= polls) {
						finish(call, board);
					} else {
						board.put("mfjstatus", status("PROCESSING", "Making the video"));
					}
				}
				return save(call, board);
			case "PUT":
				return save(call, start(board, call.bodyJson()));
			case "DELETE":
				java.nio.file.Files.deleteIfExists(store.state.resolve(file));
				call.json(board);
				return true;
			default:
				return false;
		}
	}

	private static String file(String app, String id) {
		return "storyboards/" + Store.segment(app) + "/" + Store.segment(id) + ".json";
	}

	private boolean save(Call call, Map<String, Object> board) throws Exception {
		store.write(file(Json.getString(board, "appid"), Json.getString(board, "id")), board);
		Map<String, Object> answer = new LinkedHashMap<>(board);
		answer.remove("polls");
		answer.remove("stage");
		call.json(answer);
		return true;
	}

	private static Map<String, Object> start(Map<String, Object> board, Map<String, Object> request) {
		board.put("day", request.get("day"));
		board.put("arn", request.get("arn"));
		board.put("stories", request.get("stories"));
		board.put("polls", 0);
		board.put("mfjstatus", status("SUBMITTED", "Waiting to be made"));
		board.remove("journeyvideo");
		board.remove("journeypage");
		return board;
	}

	@SuppressWarnings("unchecked")
	private void finish(Call call, Map<String, Object> board) {
		String base = String.valueOf(mediaBase.getOrDefault(Json.getString(board, "stage"), "https://media.example/"));
		String video = null;
		String picture = null;
		Object stories = board.get("stories");
		if (stories instanceof List) {
			for (Object story : (List<Object>) stories) {
				Object meta = story instanceof Map ? ((Map<String, Object>) story).get("meta") : null;
				if (!(meta instanceof Map)) {
					continue;
				}
				String key = Json.getString((Map<String, Object>) meta, "key");
				String img = Json.getString((Map<String, Object>) meta, "img");
				if (key != null && video == null && key.toLowerCase().matches(".*\\.(mp4|mov|3gp|webm)")) {
					video = base + key;
				} else if (picture == null) {
					picture = img != null && !img.contains("://") ? base + img : img;
				}
			}
		}
		if (video == null && picture == null) {
			board.put("mfjstatus", status("FAILED", "The storyboard has no clips or pictures."));
			return;
		}
		board.put("journeyvideo", video != null ? video : picture);
		board.put("journeypage", "https://" + call.host + "/" + board.get("stage") + "/app/" + board.get("appid")
				+ "/storyboard/" + board.get("id") + "/page");
		board.put("mfjstatus", status("COMPLETE", "Ready"));
	}

	@SuppressWarnings("unchecked")
	private static String state(Map<String, Object> board) {
		Object status = board.get("mfjstatus");
		return status instanceof Map ? Json.getString((Map<String, Object>) status, "state") : null;
	}

	private static Map<String, Object> status(String state, String detail) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("state", state);
		status.put("detail", detail);
		return status;
	}

	@SuppressWarnings("unchecked")
	private static String page(Map<String, Object> board) {
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>My festival day ")
				.append(Rss.escape(Json.getString(board, "day"))).append("</title></head><body>");
		html.append("<video controls src=\"").append(Rss.escape(Json.getString(board, "journeyvideo"))).append("\"></video><ol>");
		for (Object story : (List<Object>) board.get("stories")) {
			Object meta = story instanceof Map ? ((Map<String, Object>) story).get("meta") : null;
			if (meta instanceof Map) {
				Map<String, Object> m = (Map<String, Object>) meta;
				String name = Json.getString(m, "name");
				html.append("<li>").append(Rss.escape(name != null ? name : Json.getString(m, "key")));
				if (Json.getString(m, "stage") != null) {
					html.append(" (").append(Rss.escape(Json.getString(m, "stage"))).append(")");
				}
				if (Json.getString(m, "img") != null) {
					html.append("<br><img src=\"").append(Rss.escape(Json.getString(m, "img"))).append("\">");
				}
				html.append("</li>");
			}
		}
		return html.append("</ol></body></html>").toString();
	}
}
