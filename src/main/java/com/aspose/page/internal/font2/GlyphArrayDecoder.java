package com.aspose.page.internal.font2;

/**
 * Decodes the set of glyphs that are included in the data stream parsed by
 * the FontDataReader class
 *
 */
class GlyphArrayDecoder {
    /** The font to decode the set of glyphs */
    private CffFont table;

    /** The object to read data from the font */
    private FontDataReader reader;

    /**
     * Construction: initializes a new intance of the GlyphArrayDecoder class
     * 
     * @param cff The font to decode the set of glyphs
     * @param dataStream The object to read data from the font
     */
    public GlyphArrayDecoder(CffFont cff, FontDataReader dataStream) {
        this.reader = dataStream;
        this.table = cff;
    }

    /**
     * Builds the Glyph ID map from the glyphs enumerated in the font
     *
     * @param glyphIdMap The map receive the glyph ids from the font
     */
    public void buildGlyphMaps(GlyphIdMap glyphIdMap) {
        int glyph, selector, first, count;

        // The map gets one slot per charstring, so slot i holds the identifier of glyph i.
        count = table.getGlyphCount();

        // Allocate a new id map
        glyphIdMap.setGlyphIds(new int[count]);

        // Charset offsets 0, 1 and 2 select the predefined charsets handled in the else branch.
        // Any larger value is a position in the font data where a custom charset begins.
        if (table.getData().getParams().getCharsetOffset() > 2) {
            // Seek to the beginning of the glyph data
            reader.seek(table.getData().getParams().getCharsetOffset());

            // The first byte denotes the format code
            selector = reader.readByte();
            // Custom charsets never encode glyph 0, so filling starts at 1 and slot 0 keeps the
            // value 0. A format other than 0, 1 or 2 leaves the whole map zero.
            switch (selector) {
                case 0:
                    // Incremental string identifier data for glyphs.
                    // The size of the glyph map must be equal to the number
                    // of glyphs defined by the font data.
                    for (glyph = 1; glyph < count; ++glyph) {
                        glyphIdMap.getGlyphIds()[glyph] = reader.readUInt16();
                    }
                    break;

                case 1:
                case 2:
                    // Map string identifiers specified as a sequence of ranges
                    // each having a zero-leading range sentinel.
                    int max;

                    // A range that runs past the glyph count is cut off at count.
                    for (glyph = 1; glyph < count; ) {
                        // The first value contains the starting string identifier
                        // value. Note that this value may be zero (denoting .notdef).
                        first = reader.readUInt16Strict();

                        // Read the number of entries for the range or word layout
                        if (selector == 1) {
                            // Format 1 stores the number of extra glyphs in a range as one byte,
                            // format 2 as two bytes. A range covers max + 1 glyphs, hence n <=
                            // max.
                            max = reader.readByte() & 0xff;
                        } else {
                            max = reader.readUInt16Strict() & 0xffff;
                        }

                        // Fill the rest of the entries for the range
                        for (int n = 0; 
                                glyph < count && n <= max; 
                                ++glyph, ++n, ++first) {
                            glyphIdMap.getGlyphIds()[glyph] = first;
                        }
                    }
                    break;
            }
        } else {
            switch ((int) table.getData().getParams().getCharsetOffset()) {
                case 0: // ISOAdobe Charset
                    for (glyph = 0; glyph < count; ++glyph) {
                        glyphIdMap.getGlyphIds()[glyph] = CffStandardCharsets
                                .getInstance().getIsoAdobe().lookup((byte) glyph);
                    }
                    break;

                case 1: // Expert Charset
                    for (glyph = 0; glyph < count; ++glyph) {
                        glyphIdMap.getGlyphIds()[glyph] = CffStandardCharsets
                                .getInstance().getExpert().lookup((byte) glyph);
                    }
                    break;

                case 2: // Expert Subset Charset
                    for (glyph = 0; glyph < count; ++glyph) {
                        glyphIdMap.getGlyphIds()[glyph] = CffStandardCharsets
                                .getInstance().getExpertSubset().lookup((byte) glyph);
                    }
                    break;
            }

        }

        // Identifiers are compared as unsigned 16-bit values, and the largest sizes the inverse
        // map. For example, ids {0, 5, 391} give glyphs = 392.
        int glyphs = 0;
        // Find maximum acceptable value
        for (glyph = 0; glyph < count; ++glyph)
        {
        	if ((glyphIdMap.getGlyphIds()[glyph] & 0xFFFF) > (glyphs & 0xFFFF))
        	{ 
        		glyphs = glyphIdMap.getGlyphIds()[glyph];
        	}
        }
        // Add one so that the largest identifier is itself a valid index.
        glyphs++;

        // Allocate the inverse map using the largest identifier as the upper bound
        glyphIdMap.setInverseMap(new int[glyphs & 0xFFFF]);

        // Build the inverse map
        for (int n = 0; n < (glyphs & 0xFFFF); ++n)
        {
        	glyphIdMap.getInverseMap()[n] = 0;
        }
        // If two glyphs share an identifier, the later glyph wins. Identifiers used by no glyph
        // map to glyph 0.
        for (glyph = 0; glyph < count; ++glyph)
        {
        	glyphIdMap.getInverseMap()[glyphIdMap.getGlyphIds()[glyph] & 0xFFFF] = glyph;
        }
    }
}
