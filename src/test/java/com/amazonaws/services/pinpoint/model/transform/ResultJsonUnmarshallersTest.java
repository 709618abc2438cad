package com.amazonaws.services.pinpoint.model.transform;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

import org.junit.Test;

public class ResultJsonUnmarshallersTest {

    @Test
    public void eachGivesANewEmptyResultFromOneSharedInstance() throws Exception {
        Unmarshaller<?, JsonUnmarshallerContext>[] all = new Unmarshaller[] {
                GetApiRootResultJsonUnmarshaller.getInstance(),
                GetAppsApplicationIdChannelsResultJsonUnmarshaller.getInstance(),
                GetAppsApplicationIdEndpointsResultJsonUnmarshaller.getInstance(),
                GetAppsApplicationIdJobsResultJsonUnmarshaller.getInstance(),
                GetAppsApplicationIdMessagesResultJsonUnmarshaller.getInstance(),
                GetAppsApplicationIdUsersMessagesResultJsonUnmarshaller.getInstance(),
                GetAppsApplicationIdSegmentsSegmentIdJobsResultJsonUnmarshaller.getInstance()};
        for (Unmarshaller<?, JsonUnmarshallerContext> u : all) {
            Object first = u.unmarshall(null);
            assertNotNull(first);
            assertNotSame(first, u.unmarshall(null));
        }
        assertSame(GetApiRootResultJsonUnmarshaller.getInstance(), GetApiRootResultJsonUnmarshaller.getInstance());
    }
}
