/*
 * Builds HTTPS service URLs from an environment prefix and a base host name, both read from app
 * string resources when the object is constructed. setEnvironment maps the prefix to an
 * Environment and normalizes it. getUrl and getTopicRSSUrl then put "<prefix>-" in front of the
 * host for every environment except production. The environment can be changed later, and every
 * URL getter reads its current value.
 */
package com.zenvevia.amp.lib.host;

import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

import javax.inject.Inject;

public class HostProvider {

	private static String TAG = "HostProvider";
	private final static String STAGING_PREFIX = "staging", STAGING_PREFIX_ALT = "stg",
			DEV_PREFIX = "dev", UAT_PREFIX = "uat",
			DATA_PREFIX = "data", SCORING_PREFIX = "scoring", FF_PREFIX = "ff";


	private static final String TOPICS_SUBSCRIBE_PREFIX = "subscribe",
			TOPICS_UNSUBSCRIBE_PREFIX = "unsubscribe",
			TOPICS_PUSH = "/PushNotifications.svc/topic/";


	private enum Environment {
		DEVELOPMENT, STAGING, UAT, PRODUCTION
	}

	private String baseHostName;
	/**
	 * After setEnvironment this is "" for production, "staging" for either staging spelling, and
	 * "uat" or "dev" as given.
	 */
	private String currEnviroPrefix;
	private Environment currentEnvironment = Environment.PRODUCTION;

	/**
	 * Both setup calls must finish before any URL getter runs, since a null baseHostName would
	 * appear as "null" in every URL.
	 */
	@Inject
	public HostProvider() {
		setupDefaultEnvironment();
		setupBaseHostName();
	}

	public void setupDefaultEnvironment() {
		setEnvironment(LibraryApplication.context.getString(R.string.host_environment_prefix));
	}

	public void setEnvironment(String prefix) {

		Log.d( TAG + "-setEnvironment():", "prefix=" + prefix);

		currEnviroPrefix = prefix;

		// A null or whitespace-only prefix means production, with an empty prefix.
		if (currEnviroPrefix == null || currEnviroPrefix.trim().length() == 0) {
			currentEnvironment = Environment.PRODUCTION;
			currEnviroPrefix = "";

		} else if (currEnviroPrefix.equals(UAT_PREFIX)) {
			currentEnvironment = Environment.UAT;

		} else if (currEnviroPrefix.equals(STAGING_PREFIX) ||
					currEnviroPrefix.equals(STAGING_PREFIX_ALT)) {
			currentEnvironment = Environment.STAGING;
			// "stg" is rewritten so URLs always use the "staging" spelling.
			currEnviroPrefix = STAGING_PREFIX;

		} else if (currEnviroPrefix.equals(DEV_PREFIX)) {
			currentEnvironment = Environment.DEVELOPMENT;

		} else {
			currentEnvironment = Environment.PRODUCTION;
			currEnviroPrefix = "";
		}

		Log.d( TAG + "-setEnvironment():", "currEnviroPrefix=" + currEnviroPrefix);
		Log.d( TAG + "-setEnvironment():", "currentEnvironment=" + currentEnvironment);
	}

	public void setupBaseHostName() {
		baseHostName = LibraryApplication.context.getString(R.string.base_host_name);
	}

	public String getDataServiceUrl() {
		return getUrl(DATA_PREFIX);
	}

	public String getFFServiceUrl() {
		return getUrl(FF_PREFIX);
	}

	public String getScoringServiceUrl() {
		return getUrl(SCORING_PREFIX);
	}

	public String getTopicSubscribe() {
		return getDataServiceUrl() + TOPICS_PUSH + TOPICS_SUBSCRIBE_PREFIX;
	}

	public String getTopicUnSubscribe() {
		return getDataServiceUrl() + TOPICS_PUSH + TOPICS_UNSUBSCRIBE_PREFIX;
	}

	public String getTopicRSSUrl() {
		String url;
		url = "rss." + baseHostName;

		if (currentEnvironment != Environment.PRODUCTION) {
			url = currEnviroPrefix + "-" + url;
		}

		return "https://" + url + "app/" + AppDomain.getAppDomainID() + "/rss/feeds/?";
	}

	public String getUrl(String prefix) {
		String url;
		url = prefix + "." + baseHostName;

		if (currentEnvironment != Environment.PRODUCTION) {
			url = currEnviroPrefix + "-" + url;
		}

		return "https://" + url;
	}

	public Environment getEnvironment() {
		return currentEnvironment;
	}

	public boolean isProduction() {
		return currentEnvironment == Environment.PRODUCTION;
	}
}
