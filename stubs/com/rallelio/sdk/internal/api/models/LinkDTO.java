/*
 * Stand-in for the commerce SDK's required "Link" part of an API answer; the fragments read
 * none of its values.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public class LinkDTO extends BaseDTO {

    public static LinkDTO fromJson(JSONObject input) {
        return new LinkDTO();
    }
}
