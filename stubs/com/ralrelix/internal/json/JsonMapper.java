/*
 * Stand-in for the beacon SDK's JSON mapper, backed by Gson.
 */
package com.ralrelix.internal.json;

import com.google.gson.Gson;

public class JsonMapper {

    private final Gson gson = new Gson();

    public String writeValueAsString(Object value) {
        return gson.toJson(value);
    }

    public <T> T readValue(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
