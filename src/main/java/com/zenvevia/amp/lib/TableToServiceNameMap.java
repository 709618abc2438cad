package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.sync.AbstractContentSyncer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The reverse of ServiceToTableMap: the revision name under which a synced local table is stored
 * in MaxRevisionNumbers, by service type (event, nonevent or plain).
 */
public class TableToServiceNameMap {

	private static final Map<String, String> EVENT_NAMES = new HashMap<String, String>();
	private static final Map<String, String> NONEVENT_NAMES = new HashMap<String, String>();

	static {
		EVENT_NAMES.put("event", "event");
		EVENT_NAMES.put("item", "eventitem");
		EVENT_NAMES.put("itemkeywords", "eventitemkeywords");
		EVENT_NAMES.put("itemsubitem", "eventitemrelationships");
		EVENT_NAMES.put("itemextraproperties", "eventitemextraproperties");

		NONEVENT_NAMES.put("item", "noneventitems");
		NONEVENT_NAMES.put("itemkeywords", "noneventitemkeywords");
		NONEVENT_NAMES.put("itemsubitem", "noneventitemrelationships");
		NONEVENT_NAMES.put("itemextraproperties", "noneventitemextraproperties");
		NONEVENT_NAMES.put("itemlocation", "noneventitemlocation");
	}

	public static String getServiceName(String tableName, int serviceType) {
		String table = tableName.toLowerCase(Locale.US);
		String name = null;
		if (serviceType == AbstractContentSyncer.SERVICE_TYPE_EVENT) {
			name = EVENT_NAMES.get(table);
		} else if (serviceType == AbstractContentSyncer.SERVICE_TYPE_NONEVENT) {
			name = NONEVENT_NAMES.get(table);
		}
		return name != null ? name : table;
	}
}
