/*
 * Maps a JSON response context to a GetApiRootResult and shares one instance of itself through
 * getInstance.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetApiRootResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * API Root JSON Unmarshaller
 */
public class GetApiRootResultJsonUnmarshaller implements
        Unmarshaller<GetApiRootResult, JsonUnmarshallerContext> {

    /**
     * Never reads the context; each call returns a newly constructed GetApiRootResult.
     */
    public GetApiRootResult unmarshall(JsonUnmarshallerContext context)
            throws Exception {
        GetApiRootResult getApiRootResult = new GetApiRootResult();

        return getApiRootResult;
    }

    private static GetApiRootResultJsonUnmarshaller instance;

    public static GetApiRootResultJsonUnmarshaller getInstance() {
        // The instance is created on the first call and returned unchanged on every later call.
        if (instance == null)
            instance = new GetApiRootResultJsonUnmarshaller();
        return instance;
    }
}
