/*
 * Stand-in for the commerce SDK's optional "Header" part of an API answer: null when absent; the
 * fragments read none of its values.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public class HeaderDTO extends BaseDTO {

    public static HeaderDTO fromJson(JSONObject input) {
        return input == null ? null : new HeaderDTO();
    }
}
