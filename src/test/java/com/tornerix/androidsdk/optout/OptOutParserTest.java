package com.tornerix.androidsdk.optout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptOutParserTest {

    @Test
    public void optedOutWhenKeyStatusSaysSo() throws Exception {
        JSONObject response = new JSONObject("{\"body\":{\"status\":{\"dfp\":\"opted_out\",\"other\":\"OPTED_IN\"}}}");
        assertTrue(OptOutParser.isOptedOut(response, "dfp"));
        assertFalse(OptOutParser.isOptedOut(response, "other"));
        assertFalse(OptOutParser.isOptedOut(response, "absent"));
    }

    @Test
    public void malformedResponseIsNotOptedOut() throws Exception {
        assertFalse(OptOutParser.isOptedOut(new JSONObject("{}"), "dfp"));
        assertFalse(OptOutParser.isOptedOut(null, "dfp"));
    }
}
