package com.aspose.page.internal.font2;

/**
 * The point outline of a glyph together with its TrueType instructions.
 */
public class GlyphOutline {
    public byte[] instructions = new byte[0];
}
