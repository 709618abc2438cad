/*
 * Stand-in for the commerce SDK's "meta" part of an API answer.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public class MetaDTO extends BaseDTO {

    public final String id;

    public MetaDTO(String id) {
        this.id = id;
    }

    public static MetaDTO fromJson(JSONObject input) {
        return new MetaDTO(input.optString("id", null));
    }
}
