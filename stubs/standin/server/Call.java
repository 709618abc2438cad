/*
 * Stand-in servers' support: one HTTP request as the handlers see it (host, method, path with
 * repeated slashes folded, query parameters, body) and the ways to answer it.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

	final HttpExchange exchange;
	final String host;
	final String method;
	final String path;
	final Map<String, String> query = new LinkedHashMap<>();
	private byte[] body;

	Call(HttpExchange exchange) {
		this.exchange = exchange;
		String hostHeader = exchange.getRequestHeaders().getFirst("Host");
		String h = hostHeader == null ? "" : hostHeader.toLowerCase();
		int colon = h.lastIndexOf(':');
		this.host = colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h;
		this.method = exchange.getRequestMethod().toUpperCase();
		String raw = exchange.getRequestURI().getRawPath();
		this.path = decode(raw.replaceAll("/{2,}", "/"));
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(decode(name), decode(value));
			}
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return s;
		}
	}

	String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	byte[] body() throws IOException {
		if (body == null) {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			body = out.toByteArray();
		}
		return body;
	}

	String bodyText() throws IOException {
		return new String(body(), StandardCharsets.UTF_8);
	}

	/** The body read as JSON; an empty body gives an empty map. */
	@SuppressWarnings("unchecked")
	Map<String, Object> bodyJson() throws IOException {
		String text = bodyText().trim();
		if (text.isEmpty()) {
			return new LinkedHashMap<>();
		}
		Object value = Json.parse(text);
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
	}

	void send(int status, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		if ("HEAD".equals(method)) {
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	void json(int status, Object value) throws IOException {
		send(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
	}

	void json(Object value) throws IOException {
		json(200, value);
	}

	void text(int status, String contentType, String text) throws IOException {
		send(status, contentType, text.getBytes(StandardCharsets.UTF_8));
	}

	void notFound() throws IOException {
		json(404, error("not found: " + method + " " + host + path));
	}

	static Map<String, Object> error(String message) {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("ErrorMessage", message);
		return map;
	}
}
