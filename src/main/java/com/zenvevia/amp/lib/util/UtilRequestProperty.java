package com.zenvevia.amp.lib.util;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Base class for request properties; subclasses override these methods.
 */
public class UtilRequestProperty {

    /**
     * Used to check whether a subclass is implementing this UtilRequestProperty class
     * @return -> false
     */
    public boolean callSubClass() {
        // Subclasses return true so callers know to use their request property methods.
        return false;
    }

    /**
     * Builds a GlideUrl for the given value; the base class returns null.
     */
    public GlideUrl setRequestProperty(String key) {
        return null;
    }

    /**
     * Returns the stored request property; the base class returns null.
     */
    public String getRequestProperty() {
        return null;
    }
}
