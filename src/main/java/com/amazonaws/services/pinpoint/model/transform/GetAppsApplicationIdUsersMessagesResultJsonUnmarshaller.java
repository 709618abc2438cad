/*
 * Converts a JSON unmarshaller context into a GetAppsApplicationIdUsersMessagesResult, with one
 * shared unmarshaller handed out by getInstance.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdUsersMessagesResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Get User Messages JSON Unmarshaller
 */
public class GetAppsApplicationIdUsersMessagesResultJsonUnmarshaller implements
        Unmarshaller<GetAppsApplicationIdUsersMessagesResult, JsonUnmarshallerContext> {

    /**
     * The context is ignored. Each invocation creates and returns its own
     * GetAppsApplicationIdUsersMessagesResult, holding only constructor state.
     */
    public GetAppsApplicationIdUsersMessagesResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        GetAppsApplicationIdUsersMessagesResult getAppsApplicationIdUsersMessagesResult = new GetAppsApplicationIdUsersMessagesResult();

        return getAppsApplicationIdUsersMessagesResult;
    }

    private static GetAppsApplicationIdUsersMessagesResultJsonUnmarshaller instance;

    public static GetAppsApplicationIdUsersMessagesResultJsonUnmarshaller getInstance() {
        // Created once, on the first call, and kept in the static field for every caller after
        // that.
        if (instance == null)
            instance = new GetAppsApplicationIdUsersMessagesResultJsonUnmarshaller();
        return instance;
    }
}
