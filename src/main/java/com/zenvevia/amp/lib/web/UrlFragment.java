package com.zenvevia.amp.lib.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Opens a web address (the "Content" argument, else the item's content) in a web view whose links
 * go through the app's link handling. A bare PDF is shown through a document viewer. The options
 * menu bookmarks the address (the Favorites rows with a Url that the bookmark list shows).
 */
public class UrlFragment extends AmpFragment {
	private static final String PDF_VIEWER = "https://docs.google.com/viewer?embedded=true&url=";

	private static final int BOOKMARK = 118;

	private WebView webView;
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.url_page);
		webView = (WebView) view.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		url = getArguments().getString("Content");
		Item item = getRootItem();
		if (url == null && item != null) {
			url = item.getContent();
		}
		if (url == null) {
			return;
		}
		url = url.trim();
		webView.setWebViewClient(webViewClient.init(getActivity(), url));
		webView.loadUrl(isUnformattedPdf(url) ? getPdfUrl(url) : url);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.removeItem(BOOKMARK);
		if (url != null) {
			menu.add(Menu.NONE, BOOKMARK, Menu.NONE,
					ItemManager.itemIsFavorite(url) ? R.string.url_remove_bookmark : R.string.url_bookmark);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == BOOKMARK) {
			ItemManager.setFavorite(url, getArguments().getString("Name"), !ItemManager.itemIsFavorite(url));
			getActivity().supportInvalidateOptionsMenu();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Goes back in the page's history first; false when there is none.
	 */
	public boolean goBack() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	/**
	 * Whether the address points at a PDF file that is not yet wrapped in the document viewer.
	 */
	public static boolean isUnformattedPdf(String url) {
		if (url == null || url.startsWith(PDF_VIEWER)) {
			return false;
		}
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		return path.toLowerCase(Locale.US).endsWith(".pdf");
	}

	public static String getPdfUrl(String url) {
		try {
			return PDF_VIEWER + URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return PDF_VIEWER + url;
		}
	}
}
