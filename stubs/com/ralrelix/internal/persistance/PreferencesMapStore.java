/*
 * Stand-in for the beacon SDK's map store in shared preferences: values of one class, kept as
 * JSON under "<name>.<key>", where a subclass says what a value's key is.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PreferencesMapStore {

    private final String prefix;
    private final SharedPreferences preferences;
    private final Class<?> type;
    private final Gson gson = new Gson();

    protected PreferencesMapStore(String name, SharedPreferences preferences, Class<?> type) throws Exception {
        this.prefix = name + ".";
        this.preferences = preferences;
        this.type = type;
    }

    protected abstract Object keyOf(Object value);

    public void put(Object value) {
        preferences.edit().putString(prefix + keyOf(value), gson.toJson(value)).commit();
    }

    public List<Object> values() {
        List<Object> values = new ArrayList<Object>();
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                values.add(gson.fromJson((String) e.getValue(), type));
            }
        }
        return values;
    }
}
