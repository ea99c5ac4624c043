package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.BaseStream;

/**
 * Static helpers of the TrueType font classes: building default structures and tables.
 */
final class FontMetrics2 {
    /** The table tags WOFF2 encodes by index (WOFF2 known table tags, 0 to 62). */
    private static final String[] WOFF2_TAGS = {
            "cmap", "head", "hhea", "hmtx", "maxp", "name", "OS/2", "post", "cvt ", "fpgm", "glyf", "loca",
            "prep", "CFF ", "VORG", "EBDT", "EBLC", "gasp", "hdmx", "kern", "LTSH", "PCLT", "VDMX", "vhea",
            "vmtx", "BASE", "GDEF", "GPOS", "GSUB", "EBSC", "JSTF", "MATH", "CBDT", "CBLC", "COLR", "CPAL",
            "SVG ", "sbix", "acnt", "avar", "bdat", "bloc", "bsln", "cvar", "fdsc", "feat", "fmtx", "fvar",
            "gvar", "hsty", "just", "lcar", "mort", "morx", "opbd", "prop", "trak", "Zapf", "Silf", "Glat",
            "Gloc", "Feat", "Sill" };
    /** The index WOFF2 uses for a tag that is not in the known list. */
    private static final int ARBITRARY_TAG = 63;

    private FontMetrics2() {
    }

    static OffsetTable createOffsetTable(int numTables, long sfntVersion) {
        return OffsetTable.create(numTables, sfntVersion);
    }

    /** The table context of a new font, whose default tables the font has just created. */
    static OpenTypeFont createContext(TrueTypeFont2 font) {
        return font.getContext();
    }

    /** Writes the font's tables as an sfnt file through the writer. */
    static void writeTables(TrueTypeFont2 font, BaseStream output, int format, SfntWriter writer) {
        writer.writeFont();
    }

    /** The WOFF2 known-table index of the tag, or 63 when the tag must be written out. */
    static int getTagIndex(String tag) {
        String padded = (tag + "    ").substring(0, 4);
        for (int i = 0; i < WOFF2_TAGS.length; i++) {
            if (WOFF2_TAGS[i].equals(padded)) {
                return i;
            }
        }
        return ARBITRARY_TAG;
    }

    /**
     * The character mapping subtable a subset is built from: the font's default cmap subtable.
     * glyphCount receives its number of mapped codes; modified is false and depth 1.
     */
    static CmapSubtable buildNodeTree(CmapTable table, boolean[] modified, int[] glyphCount, int[] depth) {
        CmapSubtable subtable = table.getSubtable();
        modified[0] = false;
        glyphCount[0] = subtable != null ? subtable.getCodepoints().size() : 0;
        depth[0] = 1;
        return subtable;
    }

    /** A .notdef glyph: an empty rectangle of the given advance width and height. */
    static Glyph create(int width, int height) {
        Glyph glyph = new Glyph();
        TransformableList path = glyph.getPath().getSegments();
        path.add(new MoveSegment(0, 0));
        path.add(new PointTransform(0, height));
        path.add(new PointTransform(width, height));
        path.add(new PointTransform(width, 0));
        path.add(new ClosePathSegment(0, 0));
        glyph.setAdvanceWidth(width);
        glyph.setWidth(width);
        glyph.setHeight(height);
        glyph.setBounds(new BoundingBox(0, 0, width, height));
        return glyph;
    }

    /** The CSS font-stretch values of the OS/2 width classes 1 to 9. */
    private static final String[] FONT_STRETCHES = { "ultra-condensed", "extra-condensed", "condensed",
            "semi-condensed", "normal", "semi-expanded", "expanded", "extra-expanded", "ultra-expanded" };

    /** The OS/2 width class (1 to 9) of a CSS font-stretch value; 5 (normal) when unknown. */
    static int parseWidthClass(String stretch) {
        String value = stretch.trim().toLowerCase(java.util.Locale.ROOT);
        for (int i = 0; i < FONT_STRETCHES.length; i++) {
            if (FONT_STRETCHES[i].equals(value)) {
                return i + 1;
            }
        }
        return 5;
    }

    /** Sets the head table's font bounding box. */
    static void setFontBoundingBox(HeadTable2 head, BoundingBox box) {
        head.setXMin((short) Math.round(box.getXMin()));
        head.setYMin((short) Math.round(box.getYMin()));
        head.setXMax((short) Math.round(box.getXMax()));
        head.setYMax((short) Math.round(box.getYMax()));
    }

    /** The four 32-bit OS/2 ulUnicodeRange words with the bit of each range's block set. */
    static long[] getUnicodeRangeBits(UnicodeRange[] ranges) {
        long[] bits = new long[4];
        for (UnicodeRange range : ranges) {
            int bit = range.blockId & 0xFF;
            if (bit < 128) {
                bits[bit / 32] |= 1L << (bit % 32);
            }
        }
        return bits;
    }

    /**
     * The advance width of a glyph from the hmtx table, in font units. Glyphs past the last
     * long metric share its advance width; 0 when the table has no metrics.
     */
    static int getAdvanceWidth(TrueTypeFont2 font, int glyphIndex) {
        com.aspose.page.internal.collections.ObjectList<HorizontalMetricsTable.HorizontalMetric> metrics =
                font.getContext().getHmtxTable().getMetrics();
        int count = metrics.getCount();
        if (count == 0) {
            return 0;
        }
        return metrics.getItem(glyphIndex < count ? glyphIndex : count - 1).getAdvanceWidth();
    }

    /** Adds an empty-box .notdef glyph half an em wide and 0.7 em high; returns its index. */
    static long addDefaultNotDefGlyph(TrueTypeFont2 font) {
        int upem = (int) font.getContext().getHeadTable().getUnitsPerEm();
        return addNotDefGlyph(font, create(upem / 2, upem * 7 / 10));
    }

    /** Adds the glyph as .notdef; returns its index. */
    static long addNotDefGlyph(TrueTypeFont2 font, Glyph glyph) {
        return font.addGlyph(glyph);
    }

    /** The OS/2 weight class of a weight name (Thin 100 ... Black 900); 400 when unknown. */
    static int parse(String weight) {
        if (weight == null) {
            return 400;
        }
        String w = weight.toLowerCase(java.util.Locale.ROOT).replace(" ", "").replace("-", "");
        String[][] names = { { "thin", "100" }, { "extralight", "200" }, { "ultralight", "200" }, { "light", "300" },
                { "semibold", "600" }, { "demibold", "600" }, { "extrabold", "800" }, { "ultrabold", "800" },
                { "bold", "700" }, { "medium", "500" }, { "black", "900" }, { "heavy", "900" } };
        for (String[] n : names) {
            if (w.contains(n[0])) {
                return Integer.parseInt(n[1]);
            }
        }
        return 400;
    }

    /** The id of the font in an SVG font: its PostScript name, else its full name. */
    static String getFontId(TrueTypeFont2 font) {
        return font.getFontName();
    }

    static String getFamilyName(TrueTypeFont2 font) {
        return font.getFamilyName();
    }

    /** The CSS font-weight: the OS/2 weight class, else "bold" or "normal" from the head mac style. */
    static String getFontWeight(TrueTypeFont2 font) {
        Os2Table os2 = font.getContext().getOs2Table();
        if (os2 != null) {
            os2.load();
        }
        if (os2 != null && os2.getUsWeightClass() != 0) {
            return Integer.toString(os2.getUsWeightClass());
        }
        return (font.getMacStyle() & 1) != 0 ? "bold" : "normal";
    }

    /** The ascent and descent in font units: those of hhea, else the OS/2 typographic values. */
    static void getAscentDescent(TrueTypeFont2 font, double[] ascent, double[] descent) {
        Os2Table os2 = font.getContext().getOs2Table();
        HorizontalHeaderTable hhea = font.getContext().getHheaTable();
        ascent[0] = 0;
        descent[0] = 0;
        if (hhea != null) {
            ascent[0] = hhea.getAscender();
            descent[0] = hhea.getDescender();
        }
        if (ascent[0] == 0 && descent[0] == 0 && os2 != null) {
            os2.load();
            ascent[0] = os2.getSTypoAscender();
            descent[0] = os2.getSTypoDescender();
        }
    }

    /** The CSS font-stretch of an OS/2 width class (1 to 9); "normal" for any other value. */
    static String toFontStretch(int widthClass) {
        return widthClass >= 1 && widthClass <= 9 ? FONT_STRETCHES[widthClass - 1] : "normal";
    }

    /**
     * The Unicode subtable of the cmap: (3, 10), (3, 1), (0, 4), (0, 3), then (3, 0) for symbol
     * fonts. found, platform and encoding receive whether one was found and its ids.
     */
    static CmapSubtable getSubtable(CmapTable cmap, boolean[] found, int[] platform, int[] encoding) {
        int[][] ids = { { 3, 10 }, { 3, 1 }, { 0, 4 }, { 0, 3 }, { 0, 6 }, { 0, 1 }, { 0, 0 }, { 3, 0 } };
        for (int[] id : ids) {
            CmapSubtable[] subtables = cmap.getSubtables(id[0], id[1]);
            if (subtables.length != 0 && subtables[0] != null) {
                found[0] = true;
                platform[0] = id[0];
                encoding[0] = id[1];
                return subtables[0];
            }
        }
        found[0] = false;
        return null;
    }

    /** The known Unicode blocks whose bits the OS/2 ulUnicodeRange words set; none without OS/2. */
    static UnicodeRange[] getUnicodeRanges(TrueTypeFont2 font) {
        Os2Table os2 = font.getContext().getOs2Table();
        java.util.List<UnicodeRange> ranges = new java.util.ArrayList<UnicodeRange>();
        if (os2 != null) {
            os2.load();
        }
        long[] bits = os2 != null ? os2.getUlUnicodeRange() : null;
        if (bits != null) {
            for (UnicodeRange range : UnicodeRange.KNOWN_BLOCKS) {
                int bit = range.blockId & 0xFF;
                if (bit / 32 < bits.length && (bits[bit / 32] & (1L << (bit % 32))) != 0) {
                    ranges.add(range);
                }
            }
        }
        return ranges.toArray(new UnicodeRange[ranges.size()]);
    }
}
