/*
 * Stand-in servers' support: the data folder the servers answer from, and the state folder where
 * what clients post is kept and read back. A file in the state folder hides the data folder's
 * file of the same path. The data folder's dates are read moved by the whole days from its
 * server.json "dataDay" to today, so that its data works on any day; nothing is rewritten on disk.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

	final Path data;
	final Path state;

	/** "/Date(ms" and the day of an ISO date-time ("yyyy-MM-ddT…"). */
	private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)|\\b(\\d{4}-\\d{2}-\\d{2})(?=T\\d)");

	/** The day the data folder's dates were written for (server.json's "dataDay"), or null. */
	private LocalDate dataDay;

	Store(Path data, Path state) throws IOException {
		this.data = data;
		this.state = state;
		String day = Json.getString(readMap("server.json"), "dataDay");
		this.dataDay = day == null ? null : LocalDate.parse(day);
	}

	/** The state copy of a relative path if there is one, else the data copy (which may be absent). */
	Path find(String relative) {
		Path posted = state.resolve(relative).normalize();
		if (posted.startsWith(state) && Files.isRegularFile(posted)) {
			return posted;
		}
		Path given = data.resolve(relative).normalize();
		return given.startsWith(data) ? given : data.resolve("-");
	}

	/** JSON at a relative path, or null when neither folder has it. */
	synchronized Object read(String relative) throws IOException {
		Path file = find(relative);
		if (!Files.isRegularFile(file)) {
			return null;
		}
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		return Json.parse(file.startsWith(state) ? text : shift(text));
	}

	/** Data text with its dates moved by the whole days from dataDay to today; times of day and offsets stay. */
	private String shift(String text) {
		long days = dataDay == null ? 0 : ChronoUnit.DAYS.between(dataDay, LocalDate.now());
		Matcher m = DATE.matcher(text);
		StringBuilder out = new StringBuilder();
		while (days != 0 && m.find()) {
			m.appendReplacement(out, m.group(1) != null ? "/Date(" + (Long.parseLong(m.group(1)) + days * 86400000L)
					: LocalDate.parse(m.group(2)).plusDays(days).toString());
		}
		return m.appendTail(out).toString();
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> readList(String relative) throws IOException {
		Object value = read(relative);
		return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	Map<String, Object> readMap(String relative) throws IOException {
		Object value = read(relative);
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
	}

	synchronized void write(String relative, Object value) throws IOException {
		writeBytes(relative, Json.write(value).getBytes(StandardCharsets.UTF_8));
	}

	synchronized void writeBytes(String relative, byte[] bytes) throws IOException {
		Path file = state.resolve(relative).normalize();
		if (!file.startsWith(state)) {
			throw new IOException("outside the state folder: " + relative);
		}
		Files.createDirectories(file.getParent());
		Path temp = file.resolveSibling(file.getFileName() + ".part");
		Files.write(temp, bytes);
		Files.move(temp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** Adds one entry to the JSON list at a relative path and returns the entry. */
	synchronized Map<String, Object> append(String relative, Map<String, Object> entry) throws IOException {
		List<Map<String, Object>> list = readList(relative);
		list.add(entry);
		write(relative, list);
		return entry;
	}

	/** Safe single path segment from a client value (ids, device ids, topics). */
	static String segment(String value) {
		String s = value == null ? "" : value.replaceAll("[^A-Za-z0-9._@-]", "_");
		return s.isEmpty() || s.startsWith(".") ? "_" + s : s;
	}
}
