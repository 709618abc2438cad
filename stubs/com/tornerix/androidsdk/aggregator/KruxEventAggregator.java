/*
 * Stand-in for the audience SDK's event aggregator (not served): initialize() sets it up with the
 * publisher configuration id, and each page view tracked afterwards is recorded with copies of its
 * page and user attributes. Tracking before initialize() finds no aggregator and throws
 * NullPointerException.
 */
package com.tornerix.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KruxEventAggregator {

	/**
	 * One recorded page view.
	 */
	public static final class PageView {
		public final String pageTitle;
		public final Bundle pageAttributes;
		public final Bundle userAttributes;

		PageView(String pageTitle, Bundle pageAttributes, Bundle userAttributes) {
			this.pageTitle = pageTitle;
			this.pageAttributes = new Bundle(pageAttributes);
			this.userAttributes = new Bundle(userAttributes);
		}
	}

	private static KruxEventAggregator instance;

	private final String configId;
	private final List<PageView> pageViews = new ArrayList<PageView>();

	private KruxEventAggregator(String configId) {
		this.configId = configId;
	}

	public static synchronized void initialize(Context context, String configId, KruxSegments segmentsCallback, boolean debug) {
		instance = new KruxEventAggregator(configId);
	}

	public static synchronized void trackPageView(String pageTitle, Bundle pageAttributes, Bundle userAttributes) {
		instance.pageViews.add(new PageView(pageTitle, pageAttributes, userAttributes));
	}

	/**
	 * The page views recorded since the last initialize().
	 */
	public static synchronized List<PageView> getPageViews() {
		return instance == null ? Collections.<PageView>emptyList() : new ArrayList<PageView>(instance.pageViews);
	}
}
