/*
 * Stand-in for the image and file hosts (media.example and the other names in server.json's
 * "mediaHosts") and for the upload storage the app's S3 client writes to (<bucket>.s3.amazonaws.com
 * or path style). Files are read from media/ in the state folder, then in the data folder; an
 * image asked for with w / h / mode=crop|max is resized to fit (max) or to fill and crop (crop).
 * An upload to a bucket lands in media/<the bucket's prefix in server.json's "buckets"><key>, so
 * the image host then serves it.
 */
package standin.server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Media implements Main.Service {

	private final Store store;
	private final List<String> hosts = new ArrayList<>();
	private final Map<String, Object> buckets;

	@SuppressWarnings("unchecked")
	Media(Store store, Map<String, Object> config) {
		this.store = store;
		Object listed = config.get("mediaHosts");
		if (listed instanceof List) {
			for (Object host : (List<Object>) listed) {
				hosts.add(host.toString().toLowerCase());
			}
		}
		Object b = config.get("buckets");
		this.buckets = b instanceof Map ? (Map<String, Object>) b : new java.util.LinkedHashMap<>();
	}

	@Override
	public boolean serves(String host) {
		return hosts.contains(host) || isS3(host);
	}

	private static boolean isS3(String host) {
		return host.matches("(.+\\.)?s3([.-][a-z0-9-]+)?\\.amazonaws\\.com");
	}

	@Override
	public boolean handle(Call call) throws Exception {
		if (!isS3(call.host)) {
			return ("GET".equals(call.method) || "HEAD".equals(call.method)) && serve(call, "media" + call.path);
		}
		String bucket;
		String key;
		int dot = call.host.indexOf(".s3");
		if (call.host.startsWith("s3")) {
			String p = call.path.substring(1);
			int slash = p.indexOf('/');
			bucket = slash < 0 ? p : p.substring(0, slash);
			key = slash < 0 ? "" : p.substring(slash + 1);
		} else {
			bucket = call.host.substring(0, dot);
			key = call.path.substring(1);
		}
		Object prefix = buckets.get(bucket);
		if (prefix == null) {
			call.text(404, "application/xml", "<Error><Code>NoSuchBucket</Code><BucketName>" + Rss.escape(bucket) + "</BucketName></Error>");
			return true;
		}
		String object = "media/" + prefix + key;
		String uploadId = call.query.get("uploadId");
		if ("PUT".equals(call.method) && uploadId != null) {
			byte[] bytes = payload(call);
			store.writeBytes("uploads/" + Store.segment(uploadId) + "/" + Integer.parseInt(call.query.get("partNumber")), bytes);
			call.exchange.getResponseHeaders().set("ETag", etag(bytes));
			call.send(200, "application/xml", new byte[0]);
		} else if ("PUT".equals(call.method)) {
			byte[] bytes = payload(call);
			store.writeBytes(object, bytes);
			call.exchange.getResponseHeaders().set("ETag", etag(bytes));
			call.send(200, "application/xml", new byte[0]);
		} else if ("POST".equals(call.method) && call.query.containsKey("uploads")) {
			String id = UUID.randomUUID().toString();
			store.writeBytes("uploads/" + id + "/key", object.getBytes(StandardCharsets.UTF_8));
			call.text(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InitiateMultipartUploadResult><Bucket>"
					+ Rss.escape(bucket) + "</Bucket><Key>" + Rss.escape(key) + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
		} else if ("POST".equals(call.method) && uploadId != null) {
			Path dir = store.state.resolve("uploads").resolve(Store.segment(uploadId));
			ByteArrayOutputStream whole = new ByteArrayOutputStream();
			for (int part = 1; Files.isRegularFile(dir.resolve(Integer.toString(part))); part++) {
				whole.write(Files.readAllBytes(dir.resolve(Integer.toString(part))));
			}
			byte[] bytes = whole.toByteArray();
			store.writeBytes(object, bytes);
			call.text(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CompleteMultipartUploadResult><Bucket>"
					+ Rss.escape(bucket) + "</Bucket><Key>" + Rss.escape(key) + "</Key><ETag>" + Rss.escape(etag(bytes)) + "</ETag></CompleteMultipartUploadResult>");
		} else if ("GET".equals(call.method) || "HEAD".equals(call.method)) {
			if (!serve(call, object)) {
				call.text(404, "application/xml", "<Error><Code>NoSuchKey</Code><Key>" + Rss.escape(key) + "</Key></Error>");
			}
		} else if ("DELETE".equals(call.method)) {
			Files.deleteIfExists(store.state.resolve(object).normalize());
			call.send(204, "application/xml", new byte[0]);
		} else {
			return false;
		}
		return true;
	}

	/** The request body, taken out of the signed "aws-chunked" framing when the client used it. */
	private static byte[] payload(Call call) throws IOException {
		byte[] body = call.body();
		String sha = call.header("x-amz-content-sha256");
		String encoding = call.header("Content-Encoding");
		if (!(sha != null && sha.startsWith("STREAMING-")) && !(encoding != null && encoding.contains("aws-chunked"))) {
			return body;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int pos = 0;
		while (pos < body.length) {
			int lineEnd = pos;
			while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) {
				lineEnd++;
			}
			String header = new String(body, pos, lineEnd - pos, StandardCharsets.US_ASCII);
			int size = Integer.parseInt(header.split(";")[0].trim(), 16);
			if (size == 0) {
				break;
			}
			out.write(body, lineEnd + 2, size);
			pos = lineEnd + 2 + size + 2;
		}
		return out.toByteArray();
	}

	private static String etag(byte[] bytes) throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
		return "\"" + String.format("%032x", new BigInteger(1, md5)) + "\"";
	}

	/** Sends a stored file, resized when the query asks and it is an image; false when absent. */
	boolean serve(Call call, String relative) throws IOException {
		Path file = store.find(relative);
		if (!Files.isRegularFile(file)) {
			return false;
		}
		byte[] bytes = Files.readAllBytes(file);
		String name = file.getFileName().toString().toLowerCase();
		String type = contentType(name);
		int w = number(call.query.get("w"));
		int h = number(call.query.get("h"));
		if ((w > 0 || h > 0) && type.startsWith("image/")) {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
			if (image != null) {
				String format = name.endsWith(".png") || name.endsWith(".gif") ? "png" : "jpg";
				bytes = resize(image, w, h, "crop".equalsIgnoreCase(call.query.get("mode")), format);
				type = "image/" + (format.equals("png") ? "png" : "jpeg");
			}
		}
		call.send(200, type, bytes);
		return true;
	}

	private static byte[] resize(BufferedImage image, int w, int h, boolean crop, String format) throws IOException {
		double sx = w > 0 ? (double) w / image.getWidth() : Double.NaN;
		double sy = h > 0 ? (double) h / image.getHeight() : Double.NaN;
		double scale = Double.isNaN(sx) ? sy : Double.isNaN(sy) ? sx : crop ? Math.max(sx, sy) : Math.min(sx, sy);
		if (!crop) {
			scale = Math.min(scale, 1.0);
		}
		int scaledW = Math.max(1, (int) Math.round(image.getWidth() * scale));
		int scaledH = Math.max(1, (int) Math.round(image.getHeight() * scale));
		int outW = crop && w > 0 ? w : scaledW;
		int outH = crop && h > 0 ? h : scaledH;
		BufferedImage out = new BufferedImage(outW, outH, format.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, (outW - scaledW) / 2, (outH - scaledH) / 2, scaledW, scaledH, null);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(out, format, bytes);
		return bytes.toByteArray();
	}

	private static int number(String value) {
		try {
			return value == null ? -1 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static String contentType(String name) {
		String[][] types = {
			{".png", "image/png"}, {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".gif", "image/gif"},
			{".mp4", "video/mp4"}, {".mp3", "audio/mpeg"}, {".html", "text/html; charset=utf-8"},
			{".css", "text/css"}, {".js", "application/javascript"}, {".json", "application/json"},
			{".kml", "application/vnd.google-earth.kml+xml"}, {".zip", "application/zip"}, {".xml", "application/xml"},
		};
		for (String[] type : types) {
			if (name.endsWith(type[0])) {
				return type[1];
			}
		}
		return "application/octet-stream";
	}
}
