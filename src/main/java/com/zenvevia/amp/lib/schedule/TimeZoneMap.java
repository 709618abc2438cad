package com.zenvevia.amp.lib.schedule;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the time zone names the content uses (Windows style) to Java time zone ids.
 */
public class TimeZoneMap {

	public static final Map<String, String> timeZoneMap = new HashMap<String, String>();

	static {
		timeZoneMap.put("Hawaiian Standard Time", "Pacific/Honolulu");
		timeZoneMap.put("Alaskan Standard Time", "America/Anchorage");
		timeZoneMap.put("Pacific Standard Time", "America/Los_Angeles");
		timeZoneMap.put("US Mountain Standard Time", "America/Phoenix");
		timeZoneMap.put("Mountain Standard Time", "America/Denver");
		timeZoneMap.put("Central Standard Time", "America/Chicago");
		timeZoneMap.put("Eastern Standard Time", "America/New_York");
		timeZoneMap.put("US Eastern Standard Time", "America/Indianapolis");
		timeZoneMap.put("Atlantic Standard Time", "America/Halifax");
		timeZoneMap.put("Newfoundland Standard Time", "America/St_Johns");
		timeZoneMap.put("GMT Standard Time", "Europe/London");
		timeZoneMap.put("Greenwich Standard Time", "Atlantic/Reykjavik");
		timeZoneMap.put("UTC", "UTC");
		timeZoneMap.put("W. Europe Standard Time", "Europe/Berlin");
		timeZoneMap.put("Romance Standard Time", "Europe/Paris");
		timeZoneMap.put("Central Europe Standard Time", "Europe/Budapest");
		timeZoneMap.put("E. Europe Standard Time", "Europe/Bucharest");
		timeZoneMap.put("AUS Eastern Standard Time", "Australia/Sydney");
		timeZoneMap.put("Tokyo Standard Time", "Asia/Tokyo");
	}
}
