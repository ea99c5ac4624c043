package com.aspose.page;

import com.aspose.page.internal.l7I.I21;

/**
 * Represents glyph indices.
 */
public class GlyphsIndices extends I21 {
    /**
     * Right-to-left flag, fixed at construction; only s is passed to the base class.
     */
    private final boolean rtl;

    public GlyphsIndices(I21.I7 s, boolean rtl) {
        super(s);
        this.rtl = rtl;
    }

    public boolean isRtl() {
        return rtl;
    }
}
