/*
 * Stand-in for the beacon SDK's tagged logger factory.
 */
package com.ralrelix.logging;

public class TaggedLoggerFactory {

    public static TaggedLogger getLogger(String tag) {
        return new TaggedLogger(tag);
    }
}
