/*
 * Maps a JSON unmarshaller context to a GetAppsApplicationIdSegmentsSegmentIdJobsResult. One
 * unmarshaller object, created on demand, is shared by all callers through getInstance.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.GetAppsApplicationIdSegmentsSegmentIdJobsResult;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.Unmarshaller;

/**
 * Get History of Jobs for a Segment JSON Unmarshaller
 */
public class GetAppsApplicationIdSegmentsSegmentIdJobsResultJsonUnmarshaller
        implements
        Unmarshaller<GetAppsApplicationIdSegmentsSegmentIdJobsResult, JsonUnmarshallerContext> {

    /**
     * Does not consult the context at all. The result is a new
     * GetAppsApplicationIdSegmentsSegmentIdJobsResult carrying only what its constructor sets, and
     * a separate object is returned on each call.
     */
    public GetAppsApplicationIdSegmentsSegmentIdJobsResult unmarshall(
            JsonUnmarshallerContext context) throws Exception {
        GetAppsApplicationIdSegmentsSegmentIdJobsResult getAppsApplicationIdSegmentsSegmentIdJobsResult = new GetAppsApplicationIdSegmentsSegmentIdJobsResult();

        return getAppsApplicationIdSegmentsSegmentIdJobsResult;
    }

    private static GetAppsApplicationIdSegmentsSegmentIdJobsResultJsonUnmarshaller instance;

    public static GetAppsApplicationIdSegmentsSegmentIdJobsResultJsonUnmarshaller getInstance() {
        // A null static field means no instance exists yet; once it is set, every call returns the
        // same stored object.
        if (instance == null)
            instance = new GetAppsApplicationIdSegmentsSegmentIdJobsResultJsonUnmarshaller();
        return instance;
    }
}
