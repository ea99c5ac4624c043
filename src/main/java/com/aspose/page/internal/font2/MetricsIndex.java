package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.GlyphIndexMap;

/**
 * Pairs a name-to-index map with the entries the indices refer to.
 */
class MetricsIndex {

    /**
     * Maps names to indices.
     */
    public GlyphIndexMap<String, Integer> indexByName;

    /**
     * The metrics entries.
     */
    public NamedBytes[] metrics;
}
