package com.aspose.page.internal.font2;

/**
 * The charset of a CFF font as it is written: the id of each glyph.
 */
public class CharsetData extends GlyphIdMap {
}
