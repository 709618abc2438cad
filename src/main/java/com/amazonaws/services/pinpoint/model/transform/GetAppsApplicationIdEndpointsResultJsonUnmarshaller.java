/*
 * Converts a JSON unmarshaller context into a GetAppsApplicationIdEndpointsResult. A single shared
 * unmarshaller is reached through getInstance.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdEndpointsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Get Endpoints JSON Unmarshaller
 */
public class GetAppsApplicationIdEndpointsResultJsonUnmarshaller implements
        Unmarshaller<GetAppsApplicationIdEndpointsResult, JsonUnmarshallerContext> {

    /**
     * Nothing is taken from the context. Each call returns a distinct, newly constructed
     * GetAppsApplicationIdEndpointsResult, so two calls never return the same object.
     */
    public GetAppsApplicationIdEndpointsResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        GetAppsApplicationIdEndpointsResult getAppsApplicationIdEndpointsResult = new GetAppsApplicationIdEndpointsResult();

        return getAppsApplicationIdEndpointsResult;
    }

    private static GetAppsApplicationIdEndpointsResultJsonUnmarshaller instance;

    public static GetAppsApplicationIdEndpointsResultJsonUnmarshaller getInstance() {
        // Built only when the static field is still null, so every call after the first returns
        // the same unmarshaller.
        if (instance == null)
            instance = new GetAppsApplicationIdEndpointsResultJsonUnmarshaller();
        return instance;
    }
}
