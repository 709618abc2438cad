package com.tornerix.androidsdk.segments;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentsParserTest {

    @Test
    public void readsBodySegments() throws Exception {
        JSONObject response = new JSONObject("{\"body\":{\"segments\":[\"s1\",\"s2\"]}}");
        assertEquals("[\"s1\",\"s2\"]", SegmentsParser.getSegments(response).toString());
    }

    @Test
    public void missingOrBadInputGivesEmptyArray() throws Exception {
        assertEquals(0, SegmentsParser.getSegments(new JSONObject("{\"body\":{}}")).length());
        assertEquals(0, SegmentsParser.getSegments(new JSONObject("{\"body\":\"x\"}")).length());
        assertEquals(0, SegmentsParser.getSegments(null).length());
    }
}
