package com.aspose.page.internal.cmap;

import com.aspose.page.internal.font.TableWriter;

/**
 * Format 10: trimmed array, read and written by {@link CmapFormat10}.
 */
public class TrimmedArrayCmap extends CmapFormat10 {
    public TrimmedArrayCmap(int platform, int encoding, TableWriter tag) {
        super(platform, encoding, tag);
    }
}
