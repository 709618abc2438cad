package com.rallelio.sdk.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.api.models.AffiliatedLinkDTO;
import com.rallelio.sdk.internal.api.models.MetaDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetAffiliateLinkCommandTest {

    /** Answers from a table instead of the network; records the merchant asked for. */
    static class TableApi extends ButtonApi {
        String asked;

        TableApi(String applicationId) {
            super("http://unused.invalid", applicationId);
        }

        @Override
        public AffiliatedLinkDTO getAffiliatedLink(String merchantId) {
            asked = merchantId;
            return "m-1".equals(merchantId) ? new AffiliatedLinkDTO(new MetaDTO("act-9"), null, null) : null;
        }
    }

    @Test
    public void fetchesActionForMerchant() throws Exception {
        TableApi api = new TableApi("app-1");
        GetAffiliateLinkCommand command = new GetAffiliateLinkCommand(api, null, "m-1", null);
        assertEquals("act-9", command.execute().getId());
        assertEquals("m-1", api.asked);
        assertEquals("affiliated-link-m-1", command.key());
        assertNull(new GetAffiliateLinkCommand(api, null, "m-2", null).execute());
    }

    @Test
    public void noApplicationIdStopsBeforeTheCall() {
        TableApi api = new TableApi(null);
        try {
            new GetAffiliateLinkCommand(api, null, "m-1", null).execute();
            throw new AssertionError("expected a failure");
        } catch (Exception expected) {
            assertNull(api.asked);
        }
    }
}
