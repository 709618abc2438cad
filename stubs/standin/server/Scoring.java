/*
 * Stand-in for the scoring service (https://[env-]scoring.<base host>): user registration, a
 * scorecard's window (open while the time is inside one of its rounds in
 * apps/<app id>/scorecards.json; a scorecard's app is found by its id) and the scores posted to
 * an open round.
 */
package standin.server;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Scoring implements Main.Service {

	private static final Pattern USERS = Pattern.compile("(?i)^/api/app/([^/]+)/users/?$");
	private static final Pattern SCORECARD = Pattern.compile("(?i)^/api/scorecard/([^/]+)/?$");
	private static final Pattern SCORES = Pattern.compile("(?i)^/api/scorecard/([^/]+)/round/([^/]+)/scores/?$");

	private final Store store;

	Scoring(Store store) {
		this.store = store;
	}

	@Override
	public boolean serves(String host) {
		return host.matches("([a-z]+-)?scoring\\..*");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		Matcher m;
		if ("POST".equals(call.method) && (m = USERS.matcher(call.path)).matches()) {
			Map<String, Object> user = call.bodyJson();
			if (Json.getString(user, "Name") == null || Json.getString(user, "Email") == null) {
				call.json(400, Call.error("Name and Email are needed."));
				return true;
			}
			user.put("RegistrationId", UUID.randomUUID().toString());
			store.append("apps/" + Store.segment(m.group(1)) + "/scoring/users.json", user);
			call.json(user);
		} else if ("GET".equals(call.method) && (m = SCORECARD.matcher(call.path)).matches()) {
			Map<String, Object> status = new LinkedHashMap<>();
			Map<String, Object> round = openRound(m.group(1), null);
			status.put("Open", round != null);
			status.put("RoundId", round == null ? null : Json.getString(round, "RoundId"));
			call.json(status);
		} else if ("POST".equals(call.method) && (m = SCORES.matcher(call.path)).matches()) {
			if (openRound(m.group(1), m.group(2)) == null) {
				call.json(403, Call.error("This round is not open."));
				return true;
			}
			Map<String, Object> score = call.bodyJson();
			score.put("Received", DataService.now());
			store.append("scoring/" + Store.segment(m.group(1)) + "/" + Store.segment(m.group(2)) + ".json", score);
			call.json(score);
		} else {
			return false;
		}
		return true;
	}

	/** The round of a scorecard that is open now (the given one, or any). */
	@SuppressWarnings("unchecked")
	private Map<String, Object> openRound(String contest, String roundId) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		Path apps = store.data.resolve("apps");
		if (!Files.isDirectory(apps)) {
			return null;
		}
		try (DirectoryStream<Path> dirs = Files.newDirectoryStream(apps)) {
			for (Path dir : dirs) {
				for (Map<String, Object> card : store.readList("apps/" + dir.getFileName() + "/scorecards.json")) {
					if (!contest.equals(Json.getString(card, "ContestId"))) {
						continue;
					}
					for (Map<String, Object> round : (List<Map<String, Object>>) Json.get(card, "Rounds")) {
						boolean open = format.parse(Json.getString(round, "Opens")).getTime() <= now
								&& now < format.parse(Json.getString(round, "Closes")).getTime();
						if (open && (roundId == null || roundId.equals(Json.getString(round, "RoundId")))) {
							return round;
						}
					}
				}
			}
		}
		return null;
	}
}
