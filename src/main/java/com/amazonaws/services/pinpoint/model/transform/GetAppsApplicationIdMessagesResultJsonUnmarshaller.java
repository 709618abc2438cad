/*
 * Builds GetAppsApplicationIdMessagesResult values from a JSON unmarshaller context. Callers
 * obtain the single shared unmarshaller from getInstance rather than constructing their own.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdMessagesResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Get Messages JSON Unmarshaller
 */
public class GetAppsApplicationIdMessagesResultJsonUnmarshaller implements
        Unmarshaller<GetAppsApplicationIdMessagesResult, JsonUnmarshallerContext> {

    /**
     * The context parameter goes unused; every call hands back a new
     * GetAppsApplicationIdMessagesResult with only its constructor's state.
     */
    public GetAppsApplicationIdMessagesResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        GetAppsApplicationIdMessagesResult getAppsApplicationIdMessagesResult = new GetAppsApplicationIdMessagesResult();

        return getAppsApplicationIdMessagesResult;
    }

    private static GetAppsApplicationIdMessagesResultJsonUnmarshaller instance;

    public static GetAppsApplicationIdMessagesResultJsonUnmarshaller getInstance() {
        // The unmarshaller is instantiated lazily on the first call and cached in the static field
        // for all later calls.
        if (instance == null)
            instance = new GetAppsApplicationIdMessagesResultJsonUnmarshaller();
        return instance;
    }
}
