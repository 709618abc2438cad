/*
 * Parses a button response from JSON: required meta and preview, an optional browser block, and an
 * optional card whose type, header, body and footer each go to their own parser. The constructor
 * then stores the card body in whichever typed field matches its runtime class.
 */
package com.rallelio.sdk.internal.api.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonDTO extends BaseDTO {

    @NonNull
    public final MetaDTO mMeta;

    @NonNull
    public final PreviewDTO mPreview;

    @Nullable
    public final HeaderDTO mHeader;

    @Nullable
    public final String mType;

    @Nullable
    public final BodyDTO.ListDTO mList;

    @Nullable
    public final BodyDTO.ProductDTO mProduct;

    @Nullable
    public final FooterDTO mFooter;

    @Nullable
    public BrowserDTO mBrowser;

    public ButtonDTO(@NonNull MetaDTO meta,
                     @NonNull PreviewDTO preview,
                     @Nullable HeaderDTO header,
                     @Nullable BodyDTO body,
                     @Nullable FooterDTO footer,
                     @Nullable BrowserDTO browser,
                     @Nullable String type) {
        mMeta = meta;
        mPreview = preview;
        mHeader = header;
        mType = type;
        // At most one of mList and mProduct is non-null; a body of any other type, or null, leaves
        // both null.
        if (body instanceof BodyDTO.ListDTO) {
            mList = (BodyDTO.ListDTO) body;
            mProduct = null;
        } else if (body instanceof BodyDTO.ProductDTO) {
            mList = null;
            mProduct = (BodyDTO.ProductDTO) body;
        } else {
            mList = null;
            mProduct = null;
        }
        mFooter = footer;
        mBrowser = browser;
    }

    public static ButtonDTO fromJson(JSONObject input) throws JSONException {
        MetaDTO meta = MetaDTO.fromJson(input.getJSONObject("meta"));
        PreviewDTO preview = PreviewDTO.fromJson(input.getJSONObject("preview"));
        BrowserDTO browser = BrowserDTO.fromJson(input.optJSONObject("browser"));
        // Without a card, type, header, body and footer all stay null.
        JSONObject card = input.optJSONObject("card");
        String type = null;
        HeaderDTO header = null;
        BodyDTO body = null;
        FooterDTO footer = null;
        if (card != null) {
            // optString gives an empty string when type is absent, but the getString call below
            // throws JSONException in that case, so a card without a type fails the whole parse.
            type = card.optString("type");
            header = HeaderDTO.fromJson(card.optJSONObject("header"));
            body = BodyDTO.fromJson(card.getString("type"), card.optJSONObject("body"));
            footer = FooterDTO.fromJson(card.optJSONObject("footer"));
        }

        return new ButtonDTO(meta, preview, header, body, footer, browser, type);
    }
}
