package com.zenvevia.amp.lib.web;

import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prepares an item's html for a web view: adds the head and body beginning that the subclass
 * gives, points every image at its local copy (queueing the missing ones for download) and
 * optionally saves the page as the item's html file.
 */
public abstract class AbstractWebviewManager {
	private static final Pattern YOUTUBE_ID = Pattern.compile(
			"(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|v/|p/|embed/))([A-Za-z0-9_-]+)");

	/**
	 * Shows the prepared page and hears about the image downloads it started.
	 */
	public interface WebviewManagerDelegate {
		void reloadWebview(String content);

		void onStartImageDownload();

		void onCompleteImageDownload();
	}

	protected WebviewManagerDelegate delegate;
	protected String mHtmlContent;
	private final int itemId;

	public AbstractWebviewManager(int itemId) {
		this.itemId = itemId;
	}

	public abstract Node getBodyBeginning(String itemCat);

	public abstract Element getHtmlHead();

	public abstract void handleCachedImageOrNewImageDownload(Element imgElement, boolean isCSSBackground);

	public abstract void startImageDownloads();

	public abstract boolean saveFile(int id, String content);

	/**
	 * A null delegate means no web view shows the page, so images that are not cached keep their
	 * remote address.
	 */
	protected String loadHtmlAndSaveLocally(WebviewManagerDelegate act, String content, boolean save, String itemCat) {
		delegate = act;
		if (content == null) {
			return null;
		}
		Document doc = Jsoup.parse(content);

		Element head = getHtmlHead();
		if (head != null) {
			List<Node> headNodes = new ArrayList<Node>(head.childNodes());
			for (int i = headNodes.size() - 1; i >= 0; i--) {
				doc.head().prependChild(headNodes.get(i));
			}
		}

		Node beginning = getBodyBeginning(itemCat);
		if (beginning != null) {
			List<Node> bodyNodes = new ArrayList<Node>(beginning.childNodes());
			for (int i = bodyNodes.size() - 1; i >= 0; i--) {
				doc.body().prependChild(bodyNodes.get(i));
			}
		}

		for (Element img : doc.select("img[src]")) {
			handleCachedImageOrNewImageDownload(img, false);
		}
		for (Element styled : doc.select("[style*=background]")) {
			if (styled.attr("style").contains("url(")) {
				handleCachedImageOrNewImageDownload(styled, true);
			}
		}

		mHtmlContent = doc.outerHtml();
		if (save) {
			saveFile(itemId, mHtmlContent);
		}
		startImageDownloads();
		return mHtmlContent;
	}

	/**
	 * The local file name of a remote image: the MD5 of its address, keeping the file extension.
	 */
	public static String getMD5ImagePath(String url) {
		if (url == null) {
			return null;
		}
		String path = Uri.parse(url).getPath();
		String extension = "";
		if (path != null) {
			int slash = path.lastIndexOf('/');
			int dot = path.lastIndexOf('.');
			if (dot > slash) {
				extension = path.substring(dot).toLowerCase(Locale.US);
			}
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString() + extension;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The video id in a YouTube watch, short or embed address; null when there is none.
	 */
	public static String getYouTubeVideoId(String url) {
		if (url == null) {
			return null;
		}
		Matcher m = YOUTUBE_ID.matcher(url);
		return m.find() ? m.group(1) : null;
	}
}
