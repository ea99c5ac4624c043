package com.aspose.page.internal.font2;

/**
 * A table reader that keeps the data of each glyph in a stream of its own, so a glyph is read
 * from its own stream from offset 0 instead of at its loca offset.
 */
abstract class GlyphStreamSource extends TableRecord {
    @Override
    public abstract AbstractStreamSource getStream(int glyphIndex);
}
