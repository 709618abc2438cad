package com.zenvevia.amp.lib;

/**
 * Names of app domain settings read in several places.
 */
public class Constants {

	/** Comma separated item ids added to the slider menu as jump items. */
	public static final String ADS_APP_SETTINGS_FUNCTIONS = "AppSettingsFunctions";

	/** Whether the app checks for content updates and offers "sync now". */
	public static final String ADS_INCLUDE_SYNC_NOW = "IncludeSyncNow";
}
