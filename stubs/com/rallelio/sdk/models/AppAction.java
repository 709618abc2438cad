/*
 * Stand-in for the commerce SDK's app action: what the app may offer for a merchant.
 */
package com.rallelio.sdk.models;

import com.rallelio.sdk.internal.api.models.AffiliatedLinkDTO;

public class AppAction {

    private final String mId;

    private AppAction(String id) {
        mId = id;
    }

    /** null when there is no link. */
    public static AppAction fromDTO(AffiliatedLinkDTO dto) {
        return dto == null ? null : new AppAction(dto.meta.id);
    }

    public String getId() {
        return mId;
    }
}
