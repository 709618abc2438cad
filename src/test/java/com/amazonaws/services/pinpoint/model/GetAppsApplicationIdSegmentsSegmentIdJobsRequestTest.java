package com.amazonaws.services.pinpoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class GetAppsApplicationIdSegmentsSegmentIdJobsRequestTest {

    @Test
    public void printsOnlyTheIdsThatAreSet() {
        GetAppsApplicationIdSegmentsSegmentIdJobsRequest request = new GetAppsApplicationIdSegmentsSegmentIdJobsRequest();
        assertEquals("{}", request.toString());
        assertEquals("{ApplicationId: abc,}", request.withApplicationId("abc").toString());
        assertEquals("{ApplicationId: abc,SegmentId: s1}", request.withSegmentId("s1").toString());
    }

    @Test
    public void equalityFollowsBothIds() {
        GetAppsApplicationIdSegmentsSegmentIdJobsRequest a = new GetAppsApplicationIdSegmentsSegmentIdJobsRequest();
        GetAppsApplicationIdSegmentsSegmentIdJobsRequest b = new GetAppsApplicationIdSegmentsSegmentIdJobsRequest();
        assertEquals(a, b);
        assertEquals(961, a.hashCode());
        a.setApplicationId("x");
        assertNotEquals(a, b);
        assertNotEquals(b, a);
        b.withApplicationId("x").withSegmentId("s");
        assertNotEquals(a, b);
        a.setSegmentId("s");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, null);
        assertNotEquals(a, "x");
    }
}
