package com.amazonaws.services.pinpoint.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

/**
 * Request for Job history for a Segment
 */
public class GetAppsApplicationIdSegmentsSegmentIdJobsRequest extends
        AmazonWebServiceRequest implements Serializable {

    /**
     * <p>
     * Application ID
     * </p>
     */
    private String applicationId;

    /**
     * <p>
     * Segment ID
     * </p>
     */
    private String segmentId;

    /**
     * <p>
     * Application ID
     * </p>
     *
     * @return <p>
     *         Application ID
     *         </p>
     */
    public String getApplicationId() {
        // Only the two IDs take part here, in this order, and a null ID contributes 0. With both
        // null the result is 31 * (31 * 1 + 0) + 0 = 961. This must stay consistent with equals.
        return applicationId;
    }

    /**
     * <p>
     * Application ID
     * </p>
     *
     * @param applicationId <p>
     *            Application ID
     *            </p>
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * <p>
     * Application ID
     * </p>
     * <p>
     * Returns a reference to this object so that method calls can be chained
     * together.
     * </p>
     *
     * @param applicationId <p>
     *            Application ID
     *            </p>
     * @return A reference to this updated object so that method calls can be
     *         chained together.
     */
    public GetAppsApplicationIdSegmentsSegmentIdJobsRequest withApplicationId(
            String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    /**
     * <p>
     * Segment ID
     * </p>
     *
     * @return <p>
     *         Segment ID
     *         </p>
     */
    public String getSegmentId() {
        return segmentId;
    }

    /**
     * <p>
     * Segment ID
     * </p>
     *
     * @param segmentId <p>
     *            Segment ID
     *            </p>
     */
    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    /**
     * <p>
     * Segment ID
     * </p>
     * <p>
     * Returns a reference to this object so that method calls can be chained
     * together.
     * </p>
     *
     * @param segmentId <p>
     *            Segment ID
     *            </p>
     * @return A reference to this updated object so that method calls can be
     *         chained together.
     */
    public GetAppsApplicationIdSegmentsSegmentIdJobsRequest withSegmentId(
            String segmentId) {
        this.segmentId = segmentId;
        return this;
    }

    /**
     * Returns a string representation of this object; useful for testing and
     * debugging.
     *
     * @return A string representation of this object.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // A comma follows ApplicationId even when SegmentId is absent, so a request holding only
        // an application ID prints as {ApplicationId: abc,}. With neither ID set it prints {}.
        if (getApplicationId() != null)
            sb.append("ApplicationId: " + getApplicationId() + ",");
        if (getSegmentId() != null)
            sb.append("SegmentId: " + getSegmentId());
        sb.append("}");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode
                + ((getApplicationId() == null) ? 0 : getApplicationId()
                        .hashCode());
        hashCode = prime * hashCode
                + ((getSegmentId() == null) ? 0 : getSegmentId().hashCode());
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;

        // instanceof also accepts subclasses, which are then compared on the two IDs alone.
        if (obj instanceof GetAppsApplicationIdSegmentsSegmentIdJobsRequest == false)
            return false;
        GetAppsApplicationIdSegmentsSegmentIdJobsRequest other = (GetAppsApplicationIdSegmentsSegmentIdJobsRequest) obj;
        // The XOR is true when exactly one side is null, so a null ID equals only another null ID.
        // When both are null, the equals call that follows is skipped.
        if (other.getApplicationId() == null
                ^ this.getApplicationId() == null)
            return false;
        if (other.getApplicationId() != null
                && other.getApplicationId().equals(this.getApplicationId()) == false)
            return false;
        if (other.getSegmentId() == null ^ this.getSegmentId() == null)
            return false;
        if (other.getSegmentId() != null
                && other.getSegmentId().equals(this.getSegmentId()) == false)
            return false;
        return true;
    }
}
