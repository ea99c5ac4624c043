package com.aspose.page.internal.font2;

/**
 * Base class for parsing font formats (TTF, OTF, Type 1, CFF).
 */
abstract class FontParser {
    protected long length;

    public long getLength() {
        return this.length;
    }

    public abstract Font2 parse(final FontDefinition definition);

    /**
     * Creates appropriate parser instance based on font format
     * 
     * @param format Font format
     * @return Corresponding FontParser instance
     */
    public static FontParser forType(final FontFormat2 format) {
        if (format == FontFormat2.Type1) {
            return new Type1Parser();
        } else if (format == FontFormat2.TTF || format == FontFormat2.OTF) {
            return new TrueTypeParser();
        } else if (format == FontFormat2.CFF) {
            return new FontLoader();
        }

        throw new UnsupportedOperationException();
    }
}
