/*
 * Stand-in for the commerce SDK's optional "Footer" part of an API answer: null when absent; the
 * fragments read none of its values.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public class FooterDTO extends BaseDTO {

    public static FooterDTO fromJson(JSONObject input) {
        return input == null ? null : new FooterDTO();
    }
}
