/*
 * Stand-in for the commerce SDK's required "Preview" part of an API answer; the fragments read
 * none of its values.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public class PreviewDTO extends BaseDTO {

    public static PreviewDTO fromJson(JSONObject input) {
        return new PreviewDTO();
    }
}
