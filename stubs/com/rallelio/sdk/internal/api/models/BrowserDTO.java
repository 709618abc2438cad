/*
 * Stand-in for the commerce SDK's optional "Browser" part of an API answer: null when absent; the
 * fragments read none of its values.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public class BrowserDTO extends BaseDTO {

    public static BrowserDTO fromJson(JSONObject input) {
        return input == null ? null : new BrowserDTO();
    }
}
