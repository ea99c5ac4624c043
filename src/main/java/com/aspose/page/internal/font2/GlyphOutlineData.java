package com.aspose.page.internal.font2;

/**
 * Outline data of a simple glyf glyph as read from the table: end points of contours, flags,
 * repeat marks and coordinates.
 */
public class GlyphOutlineData extends OutlineData {
    public int[] endPoints = new int[0];
    public boolean[] repeated = new boolean[0];

    static GlyphOutlineData create() {
        return new GlyphOutlineData();
    }
}
