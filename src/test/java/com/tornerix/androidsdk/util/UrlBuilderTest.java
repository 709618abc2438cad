package com.tornerix.androidsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void appendsNonEmptyValuesAsText() {
        Bundle b = new Bundle();
        b.putString("site", "a b");
        b.putInt("n", 5);
        b.putString("empty", "");
        String url = UrlBuilder.appendParams("https://host.example/p.gif", b);
        assertTrue(url, url.startsWith("https://host.example/p.gif?"));
        assertTrue(url, url.contains("site=a%20b") && url.contains("n=5"));
        assertFalse(url, url.contains("empty"));
    }

    @Test
    public void nullValueIsSkipped() {
        Bundle b = new Bundle();
        b.putString("pubid", null);
        b.putString("errors", "x");
        assertEquals("https://host.example/p.gif?errors=x", UrlBuilder.appendParams("https://host.example/p.gif", b));
    }

    @Test
    public void idMustBeEightToTenWordCharacters() {
        assertTrue(JsLogger.isValidId("abc-1234"));
        assertTrue(JsLogger.isValidId("abc_123456"));
        assertFalse(JsLogger.isValidId("abc123"));
        assertFalse(JsLogger.isValidId("abc.12345"));
        assertFalse(JsLogger.isValidId(null));
    }
}
