/*
 * Holds an SNS topic ARN and a changeable subscription ARN. The display name is the text after the
 * ARN's last colon, and toString returns it.
 */
package com.zenvevia.amp.lib.mobile.push;

/**
 * Hold information about the topic subscription
 */
public final class SnsTopic {
    private final String topicArn;
    private final String displayName;
    private String subscriptionArn;

    SnsTopic(final String topicArn, final String subscriptionArn) {
        this.topicArn = topicArn;
        this.subscriptionArn = subscriptionArn;
        // "arn:aws:sns:r:1:News" gives "News"; with no colon, lastIndexOf returns -1, so the whole
        // ARN is kept.
        this.displayName = topicArn.substring(topicArn.lastIndexOf(':') + 1);
    }

    public String getTopicArn() {
        return topicArn;
    }

    public String getDisplayName() {
        return displayName;
    }

    String getSubscriptionArn() {
        return subscriptionArn;
    }

    void setSubscriptionArn(String subscriptionArn) {
        this.subscriptionArn = subscriptionArn;
    }

    public boolean isSubscribed() {
        // Both null and "" count as not subscribed.
        return subscriptionArn != null && !subscriptionArn.isEmpty();
    }

    @Override
    public String toString() {
        return displayName;
    }

}
