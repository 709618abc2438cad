/*
 * Stand-in for the beacon SDK's breadcrumb store: keeps recorded fixes until they are uploaded.
 */
package com.ralrelix.breadcrumbs;

import com.ralrelix.protocol.BCFix;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BreadcrumbStore {

    final List<BCFix> fixCache = new CopyOnWriteArrayList<BCFix>();

    public void addFix(BCFix fix) {
        fixCache.add(fix);
    }

    public void removeFixes(List<BCFix> fixes) {
        fixCache.removeAll(fixes);
    }

    /** Oldest fix first. */
    public class FixComparator implements Comparator<BCFix> {
        @Override
        public int compare(BCFix lhs, BCFix rhs) {
            return Long.compare(lhs.getFix().timestamp, rhs.getFix().timestamp);
        }
    }
}
