package com.zenvevia.amp.lib;

import android.os.Bundle;

import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.lib.util.Utils;

import java.util.Map;

/**
 * A setting is an item's extra property; an item that does not set it takes the app domain
 * setting of the same name, then the caller's default. Property names are stored lower-cased.
 * A screen's arguments Bundle holds its item's extra properties (see
 * DatabaseService.getItemExtraProperties(int, Object)).
 */
public class SettingsManager {

	public static String getStringSetting(int itemId, String name, String defaultValue) {
		DatabaseService database = DatabaseManager.getMainDatabase();
		String value = null;
		try {
			database.lock();
			value = database.getItemExtraProperty(itemId, name);
		} finally {
			database.unlock();
		}
		return orAppDomainSetting(value, name, defaultValue);
	}

	/**
	 * Reads through a database whose lock the caller already holds.
	 */
	public static String getStringSetting(int itemId, String name, String defaultValue, DatabaseService database) {
		return orAppDomainSetting(database.getItemExtraProperty(itemId, name), name, defaultValue);
	}

	public static String getStringSetting(Bundle bundle, String name) {
		return getStringSetting(bundle, name, null);
	}

	public static String getStringSetting(Bundle bundle, String name, String defaultValue) {
		String value = null;
		if (bundle != null) {
			Object o = bundle.get(name.toLowerCase());
			if (o == null) {
				o = bundle.get(name);
			}
			value = o != null ? o.toString() : null;
		}
		return orAppDomainSetting(value, name, defaultValue);
	}

	public static String getStringSetting(Map<String, String> props, String name) {
		return getStringSetting(props, name, null);
	}

	public static String getStringSetting(Map<String, String> props, String name, String defaultValue) {
		String value = props != null ? props.get(name.toLowerCase()) : null;
		return orAppDomainSetting(value, name, defaultValue);
	}

	public static boolean getBooleanSetting(String name, boolean defaultValue) {
		return LibraryApplication.getAppDomainSettingBoolean(name, defaultValue);
	}

	public static boolean getBooleanSetting(int itemId, String name, boolean defaultValue) {
		return toBoolean(getStringSetting(itemId, name, null), defaultValue);
	}

	public static boolean getBooleanSetting(Bundle bundle, String name, boolean defaultValue) {
		return toBoolean(getStringSetting(bundle, name, null), defaultValue);
	}

	public static boolean getBooleanSetting(Map<String, String> props, String name, boolean defaultValue) {
		return toBoolean(getStringSetting(props, name, null), defaultValue);
	}

	public static int getIntegerSetting(int itemId, String name, int defaultValue) {
		return toInt(getStringSetting(itemId, name, null), defaultValue);
	}

	public static int getIntegerSetting(Bundle bundle, String name, int defaultValue) {
		return toInt(getStringSetting(bundle, name, null), defaultValue);
	}

	public static int getIntegerSetting(Map<String, String> props, String name, int defaultValue) {
		return toInt(getStringSetting(props, name, null), defaultValue);
	}

	public static int getColorSetting(Bundle bundle, String name, int defaultColor) {
		return ColorService.getColorInt(getStringSetting(bundle, name, null), defaultColor);
	}

	private static String orAppDomainSetting(String value, String name, String defaultValue) {
		if (!Utils.isNullOrEmpty(value)) {
			return value;
		}
		return LibraryApplication.getAppDomainSetting(name, defaultValue);
	}

	private static boolean toBoolean(String value, boolean defaultValue) {
		if (Utils.isNullOrEmpty(value)) {
			return defaultValue;
		}
		return Boolean.parseBoolean(value.trim());
	}

	private static int toInt(String value, int defaultValue) {
		if (Utils.isNullOrEmpty(value)) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
