/*
 * Builds an immutable holder of meta, link and browser data from a JSON object, parsing each part
 * through its own DTO's fromJson.
 */
package com.rallelio.sdk.internal.api.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AffiliatedLinkDTO {

    public final LinkDTO links;
    public final MetaDTO meta;
    public final BrowserDTO browser;

    public AffiliatedLinkDTO(MetaDTO meta, LinkDTO links, BrowserDTO browser) {
        this.meta = meta;
        this.links = links;
        this.browser = browser;
    }

    /**
     * Null input yields null; missing meta or links throws JSONException from getJSONObject, while
     * a missing browser passes null on to BrowserDTO.fromJson.
     */
    public static AffiliatedLinkDTO fromJson(JSONObject input) throws JSONException {
        if (input == null) {
            return null;
        }

        MetaDTO meta = MetaDTO.fromJson(input.getJSONObject("meta"));
        LinkDTO link = LinkDTO.fromJson(input.getJSONObject("links"));
        BrowserDTO browser = BrowserDTO.fromJson(input.optJSONObject("browser"));
        return new AffiliatedLinkDTO(meta, link, browser);
    }
}
