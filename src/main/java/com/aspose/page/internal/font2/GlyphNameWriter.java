package com.aspose.page.internal.font2;

/** Writes the Glyph Name table to a byte array */
class GlyphNameWriter implements Refreshable {
    /** The glyph id mapping table */
    GlyphIdMap glyphIds;

    /** The glyph name table to be written */
    ByteTable table;

    /** The output stream to write the glyph names to */
    BinaryWriter writer;

    /**
     * Initializes a new instance of the GlyphNameWriter
     *
     * @param glyphNames The glyph name table to be written
     * @param idMap The glyph id mapping table
     * @param writer The output stream to write the glyph names to
     */
    public GlyphNameWriter(ByteTable glyphNames, GlyphIdMap idMap, BinaryWriter writer) {
        this.glyphIds = idMap;
        this.table = glyphNames;
        this.writer = writer;
    }

    /**
     * Writes the glyph name table to the output stream
     */
    @Override
    public void refresh() {
        // Write the .notdef glyph name
        writer.writeByte((byte)0);

        // Entry 0 (.notdef) is the single zero byte written above, so the loop starts at 1. The
        // count comes from the table but the ids come from the map, so getGlyphIds() must hold at
        // least getCount() entries.
        int count = table.getCount();

        // Write the offset array contents
        for (int i = 1; i < count; i++) {
            // Write the StringId values -- the builtin string values must
            // be mapped to their StringId codes
            writer.writeUInt16(glyphIds.getGlyphIds()[i]);
        }
    }
}
