package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.ObjectList;

/**
 * The entries of the CharMetrics section of an AFM file.
 */
class CharMetricsTable {
    private final ObjectList<CharMetric> items = new ObjectList<CharMetric>();

    /** Gets the entries, in file order. */
    public ObjectList<CharMetric> getItems() {
        return items;
    }
}
