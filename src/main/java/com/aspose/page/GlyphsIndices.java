/*
 * Holds path data built from the given builder plus an rtl flag, fixed at construction and read
 * back by isRtl.
 */
package com.aspose.page;

import com.aspose.page.internal.blend.PathData;

/**
 * Represents glyph indices.
 */
public class GlyphsIndices extends PathData {
    private final boolean rtl;

    public GlyphsIndices(PathData.PathBuilder s, boolean rtl) {
        super(s);
        this.rtl = rtl;
    }

    public boolean isRtl() {
        return rtl;
    }
}
