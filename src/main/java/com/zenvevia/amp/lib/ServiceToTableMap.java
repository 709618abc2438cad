package com.zenvevia.amp.lib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the table names of the revision service (lower-cased) to the names the sync queues
 * (SyncCallableService.getCallableForTableName). Names starting with "event" are event tables.
 */
public class ServiceToTableMap {

	private static final String[] STARTUP_TABLES = {
			"appdomainsettings", "image", "keywords", "location", "lookup", "noneventitems",
			"noneventitemextraproperties", "noneventitemlocation", "noneventitemkeywords",
			"noneventitemrelationships", "surveyanswer", "surveyquestion", "beaconnotifications",
			"event", "eventitem", "eventitemkeywords", "eventitemrelationships",
			"eventitemextraproperties" };

	private static final String[] SPONSOR_TABLES = { "sponsor", "sponsororder", "staticsponsor" };

	private final Map<String, String> startupMap;
	private final Map<String, String> sponsorMap;

	public ServiceToTableMap() {
		startupMap = identityMap(STARTUP_TABLES);
		sponsorMap = identityMap(SPONSOR_TABLES);
	}

	public Map<String, String> getStartupMap() {
		return startupMap;
	}

	public Map<String, String> getSponsorMap() {
		return sponsorMap;
	}

	private static Map<String, String> identityMap(String[] names) {
		Map<String, String> map = new HashMap<String, String>();
		for (String name : names) {
			map.put(name, name);
		}
		return Collections.unmodifiableMap(map);
	}
}
