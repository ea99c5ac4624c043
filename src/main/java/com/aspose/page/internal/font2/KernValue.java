package com.aspose.page.internal.font2;

/**
 * Stores a kerning value for a glyph code.
 */
class KernValue {
    /**
     * code is the second glyph and value is its kerning amount.
     */
    public int code;
    public double value;
}
