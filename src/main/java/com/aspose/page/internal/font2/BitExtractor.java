package com.aspose.page.internal.font2;

/**
 * Helpers of the OpenType layout code: unpacking device table deltas, deciding which glyphs a
 * lookup skips and applying value records to glyph placements.
 */
final class BitExtractor {
    private BitExtractor() {
    }

    /**
     * Extracts a signed value of count bits that starts start bits from the most significant bit of
     * a 16-bit word, as device tables pack their deltas.
     */
    static byte extractBits(int packed, int start, int count) {
        int value = ((packed & 0xFFFF) >> (16 - start - count)) & ((1 << count) - 1);
        // sign extension
        return (byte) ((value & (1 << (count - 1))) != 0 ? value - (1 << count) : value);
    }

    private static int glyphClass(Glyph2 glyph, GdefTable gdef) {
        if (gdef == null || gdef.getClassDef() == null) {
            return 0;
        }
        return GdefTable.glyphClassOf(gdef.getClassDef().getClass(glyph));
    }

    /** True when the lookup flags make the lookup skip this glyph (by its GDEF class). */
    static boolean isIgnored(Glyph2 glyph, GdefTable gdef, LookupTable lookup, LookupFlags flags) {
        switch (glyphClass(glyph, gdef)) {
            case 1:
                return flags.isIgnoreBaseGlyphs();
            case 2:
                return flags.isIgnoreLigatures();
            case 3:
                return shouldSkipMark(glyph, gdef, lookup, flags);
            default:
                return false;
        }
    }

    /**
     * True when a mark glyph is skipped: all marks are ignored, or the lookup only accepts marks of
     * another attachment class.
     */
    static boolean shouldSkipMark(Glyph2 glyph, GdefTable gdef, LookupTable lookup, LookupFlags flags) {
        if (flags.isIgnoreMarks()) {
            return true;
        }
        int attachType = flags.getMarkAttachmentType() & 0xFF;
        if (attachType != 0 && gdef != null && gdef.getMarkAttachClassDef() != null) {
            return gdef.getMarkAttachClassDef().getClass(glyph) != attachType;
        }
        return false;
    }

    /** Adds a value record's placement and advance adjustments to the glyph at the position. */
    static void applyValue(ValueRecord value, int position, GlyphBuffer buffer) {
        if (value == null) {
            return;
        }
        GlyphEntry.Placement p = buffer.getEntry(position).getPlacement();
        p.setOffsetX(p.getOffsetX() + value.getXPlacement());
        p.setOffsetY(p.getOffsetY() + value.getYPlacement());
        p.setDeltaX(p.getDeltaX() + value.getXAdvance());
    }
}
