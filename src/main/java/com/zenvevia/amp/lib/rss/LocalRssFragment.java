package com.zenvevia.amp.lib.rss;

import android.text.TextUtils;

import com.zenvevia.amp.lib.web.PageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * One RSS entry: its title ("RssTitle"), image ("ImagePath"), description ("Content") and a link
 * to the full article ("Link"), in the colours the feed's menu uses ("TitleColor",
 * "DescriptionColor").
 */
public class LocalRssFragment extends PageFragment {
	@Inject Provider<ImageLoader> providerForImageLoader;

	@Override
	protected String getPageContent() {
		String title = getArguments().getString("RssTitle");
		String description = getArguments().getString("Content");
		String imagePath = getArguments().getString("ImagePath");
		String link = getArguments().getString("Link");
		int titleColor = getArguments().getInt("TitleColor", 0xFF000000);
		int descriptionColor = getArguments().getInt("DescriptionColor", 0xFF333333);

		StringBuilder html = new StringBuilder("<html><body>");
		if (title != null) {
			html.append("<h2 style=\"color:").append(toCss(titleColor)).append("\">")
					.append(TextUtils.htmlEncode(title)).append("</h2>");
		}
		if (imagePath != null && !imagePath.isEmpty()) {
			html.append("<img src=\"").append(TextUtils.htmlEncode(imagePath))
					.append("\" style=\"width:100%;height:auto\"/>");
		}
		html.append("<div style=\"color:").append(toCss(descriptionColor)).append("\">");
		if (description != null) {
			html.append(description);
		}
		html.append("</div>");
		if (link != null && !link.isEmpty()) {
			html.append("<p><a href=\"").append(TextUtils.htmlEncode(link)).append("\">")
					.append(TextUtils.htmlEncode(getString(com.zenvevia.amp.lib.R.string.rss_read_more)))
					.append("</a></p>");
		}
		html.append("</body></html>");
		return html.toString();
	}

	private static String toCss(int color) {
		return String.format("#%06X", color & 0xFFFFFF);
	}
}
