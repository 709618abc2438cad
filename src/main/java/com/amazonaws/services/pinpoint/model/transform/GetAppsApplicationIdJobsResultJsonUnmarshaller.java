/*
 * Turns a JSON unmarshaller context into a GetAppsApplicationIdJobsResult and exposes one reusable
 * unmarshaller through getInstance.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdJobsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Get History of All Jobs JSON Unmarshaller
 */
public class GetAppsApplicationIdJobsResultJsonUnmarshaller implements
        Unmarshaller<GetAppsApplicationIdJobsResult, JsonUnmarshallerContext> {

    /**
     * Returns a freshly constructed result without reading anything from the context, so no
     * response data reaches the returned object.
     */
    public GetAppsApplicationIdJobsResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        GetAppsApplicationIdJobsResult getAppsApplicationIdJobsResult = new GetAppsApplicationIdJobsResult();

        return getAppsApplicationIdJobsResult;
    }

    private static GetAppsApplicationIdJobsResultJsonUnmarshaller instance;

    public static GetAppsApplicationIdJobsResultJsonUnmarshaller getInstance() {
        // The first call fills the static field; later calls reuse that same object.
        if (instance == null)
            instance = new GetAppsApplicationIdJobsResultJsonUnmarshaller();
        return instance;
    }
}
