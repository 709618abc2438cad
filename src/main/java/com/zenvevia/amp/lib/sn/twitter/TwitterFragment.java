package com.zenvevia.amp.lib.sn.twitter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;

/**
 * Shows a Twitter timeline in a web view: the account named by the item's content ("@name" or a
 * link), or, from TwitterHashTagActivity, the tweets with the item's hash tag.
 */
public class TwitterFragment extends AmpListFragment {

	public static final String ARG_HASH_TAG = "isHashTag";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((HasActivityComponent) getActivity()).getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.twitter);
		WebView webView = (WebView) view.findViewById(R.id.twitter_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		String content = getArguments().getString("Content");
		webView.loadUrl(buildUrl(getString(R.string.twitter_web_url), content, getArguments().getBoolean(ARG_HASH_TAG, false)));
		return view;
	}

	/**
	 * A link is used as it is; otherwise "@name" gives the account's page and, for a hash tag
	 * screen, "#tag" gives the tag's page.
	 */
	public static String buildUrl(String baseUrl, String content, boolean hashTag) {
		String value = content == null ? "" : content.trim();
		if (value.startsWith("http://") || value.startsWith("https://")) {
			return value;
		}
		if (hashTag) {
			return baseUrl + "hashtag/" + value.replaceFirst("^#", "");
		}
		return baseUrl + value.replaceFirst("^@", "");
	}
}
