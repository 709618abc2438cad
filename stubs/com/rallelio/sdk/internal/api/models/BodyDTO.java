/*
 * Stand-in for the commerce SDK's card body, of the kind the card's type names: "list" or
 * "product"; any other type, or no body, gives null.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONObject;

public abstract class BodyDTO extends BaseDTO {

    public static BodyDTO fromJson(String type, JSONObject input) {
        if (input == null) {
            return null;
        }
        if ("list".equals(type)) {
            return new ListDTO();
        }
        if ("product".equals(type)) {
            return new ProductDTO();
        }
        return null;
    }

    public static class ListDTO extends BodyDTO {
    }

    public static class ProductDTO extends BodyDTO {
    }
}
