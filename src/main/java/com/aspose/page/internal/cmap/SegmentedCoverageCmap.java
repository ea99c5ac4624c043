package com.aspose.page.internal.cmap;

import com.aspose.page.internal.font.TableWriter;

/**
 * Format 12: segmented coverage, read and written by {@link CmapFormat12}.
 */
public class SegmentedCoverageCmap extends CmapFormat12 {
    public SegmentedCoverageCmap(int platform, int encoding, TableWriter tag) {
        super(platform, encoding, tag);
    }
}
