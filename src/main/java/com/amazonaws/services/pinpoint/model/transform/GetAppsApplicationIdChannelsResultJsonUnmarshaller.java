/*
 * Produces GetAppsApplicationIdChannelsResult objects from a JSON unmarshaller context.
 * getInstance gives callers one shared unmarshaller instead of a new one per response.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdChannelsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Get Channels JSON Unmarshaller
 */
public class GetAppsApplicationIdChannelsResultJsonUnmarshaller implements
        Unmarshaller<GetAppsApplicationIdChannelsResult, JsonUnmarshallerContext> {

    /**
     * The context is accepted but never read, so the returned result is whatever a fresh
     * GetAppsApplicationIdChannelsResult holds after construction.
     */
    public GetAppsApplicationIdChannelsResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        GetAppsApplicationIdChannelsResult getAppsApplicationIdChannelsResult = new GetAppsApplicationIdChannelsResult();

        return getAppsApplicationIdChannelsResult;
    }

    private static GetAppsApplicationIdChannelsResultJsonUnmarshaller instance;

    public static GetAppsApplicationIdChannelsResultJsonUnmarshaller getInstance() {
        // Lazy creation: the first call stores the object in the static field, and later calls
        // return that stored object.
        if (instance == null)
            instance = new GetAppsApplicationIdChannelsResultJsonUnmarshaller();
        return instance;
    }
}
