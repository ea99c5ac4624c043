package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

/**
 * Pairs a name-to-index map with the entries the indices refer to.
 */
class MetricsIndex {

    /**
     * Maps names to indices.
     */
    public MapDictionary<String, Integer> indexByName;

    /**
     * The metrics entries.
     */
    public NamedBytes[] metrics;
}
