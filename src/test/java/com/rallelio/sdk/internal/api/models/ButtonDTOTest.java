package com.rallelio.sdk.internal.api.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonDTOTest {

    private static final String HEAD = "{\"meta\":{\"id\":\"act-1\"},\"preview\":{}";

    @Test
    public void cardTypePicksBody() throws Exception {
        ButtonDTO list = ButtonDTO.fromJson(new JSONObject(HEAD + ",\"card\":{\"type\":\"list\",\"body\":{},\"header\":{}}}"));
        assertEquals("list", list.mType);
        assertNotNull(list.mList);
        assertNull(list.mProduct);
        assertNotNull(list.mHeader);
        assertNull(list.mFooter);
        ButtonDTO product = ButtonDTO.fromJson(new JSONObject(HEAD + ",\"card\":{\"type\":\"product\",\"body\":{}}}"));
        assertNull(product.mList);
        assertNotNull(product.mProduct);
    }

    @Test
    public void noCardLeavesCardPartsEmpty() throws Exception {
        ButtonDTO dto = ButtonDTO.fromJson(new JSONObject(HEAD + "}"));
        assertEquals("act-1", dto.mMeta.id);
        assertNull(dto.mType);
        assertNull(dto.mList);
        assertNull(dto.mBrowser);
    }

    @Test(expected = JSONException.class)
    public void cardWithoutTypeFails() throws Exception {
        ButtonDTO.fromJson(new JSONObject(HEAD + ",\"card\":{\"body\":{}}}"));
    }

    @Test
    public void affiliatedLinkNeedsMetaAndLinks() throws Exception {
        AffiliatedLinkDTO dto = AffiliatedLinkDTO.fromJson(new JSONObject("{\"meta\":{\"id\":\"a\"},\"links\":{},\"browser\":{}}"));
        assertEquals("a", dto.meta.id);
        assertNotNull(dto.browser);
        assertNull(AffiliatedLinkDTO.fromJson(new JSONObject("{\"meta\":{},\"links\":{}}")).browser);
        assertNull(AffiliatedLinkDTO.fromJson(null));
        try {
            AffiliatedLinkDTO.fromJson(new JSONObject("{\"meta\":{}}"));
            throw new AssertionError("links are required");
        } catch (JSONException expected) {
        }
    }
}
