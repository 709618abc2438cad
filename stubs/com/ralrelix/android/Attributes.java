/*
 * Stand-in for the beacon SDK's key/value attributes of a place or a communication (not served).
 */
package com.ralrelix.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Attributes {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public Attributes() {
	}

	public Attributes(Map<String, String> values) {
		if (values != null) {
			this.values.putAll(values);
		}
	}

	public List<String> getAllKeys() {
		return new ArrayList<String>(values.keySet());
	}

	public String getValue(String key) {
		return values.get(key);
	}
}
