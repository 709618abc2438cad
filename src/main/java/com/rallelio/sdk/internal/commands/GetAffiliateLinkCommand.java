/*
 * Fetches the affiliate action for one merchant ID after running the parent command's execute
 * step, logs whether one was found, and converts the result to an AppAction.
 */
package com.rallelio.sdk.internal.commands;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.api.models.AffiliatedLinkDTO;
import com.rallelio.sdk.internal.core.FailableReceiver;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.util.ButtonLog;
import com.rallelio.sdk.models.AppAction;

public class GetAffiliateLinkCommand extends AuthenticatedCommand<AppAction> {

    private final String mMerchantId;

    public GetAffiliateLinkCommand(ButtonApi buttonApi, Storage storage, String merchantId, FailableReceiver<AppAction> receiver) {
        super(buttonApi, storage, receiver);
        mMerchantId = merchantId;
    }

    @Override
    public AppAction execute() throws Exception {
        // Runs before the API call; if it throws, no request is made.
        super.execute();

        AffiliatedLinkDTO dto = mApi.getAffiliatedLink(mMerchantId);
        if (dto != null) {
            ButtonLog.visibleFormat("Button action fetched (Merchant ID: %s, Action ID: %s)", mMerchantId, dto.meta.id);
        } else {
            ButtonLog.visibleFormat("Button has no action available (Merchant ID: %s)", mMerchantId);
        }
        // A null dto is passed through as well, so AppAction.fromDTO decides the result when no
        // action exists.
        return AppAction.fromDTO(dto);
    }

    @Override
    public String key() {
        // Builds a per-merchant key: merchant ID m42 gives affiliated-link-m42.
        return "affiliated-link-" + mMerchantId;
    }
}
