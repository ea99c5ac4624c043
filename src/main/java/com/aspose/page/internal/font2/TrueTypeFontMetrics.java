package com.aspose.page.internal.font2;

/**
 * Metrics and kerning pairs of a TrueType font: the em size and bounding box from the head table,
 * the ascent and descent, and the pairs of the kern table by glyph index.
 */
public class TrueTypeFontMetrics extends AbstractFontMetrics {
    /** The kerning pairs: rows by first glyph index, entries by second glyph index. */
    final KernIndex index = kerningTable;
    private double ascent;
    private double descent;
    private int flags;
    private Font2 font;

    /** An empty map the kern table fills with addPair. */
    TrueTypeFontMetrics(GlyfTable glyphs) {
    }

    /** The metrics of the font, with the pairs of its kern table. */
    TrueTypeFontMetrics(TrueTypeFont2 font) {
        this.font = font;
        OpenTypeFont context = font.getContext();
        HeadTable2 head = context.getHeadTable();
        if (head != null) {
            long upem = head.getUnitsPerEm();
            setUnitsPerEm(upem);
            setFontBBox(new BoundingBox(head.getXMin(), head.getYMin(), head.getXMax(), head.getYMax()));
            if (upem != 0) {
                setFontMatrix(new FontOutline(new double[] { 1.0 / upem, 0, 0, 1.0 / upem, 0, 0 }));
            }
        }
        if (context.getHheaTable() != null) {
            ascent = context.getHheaTable().getAscender();
            descent = context.getHheaTable().getDescender();
        }
        KerningTable kern = context.getKernTable();
        if (kern != null && kern.getPairs() != null) {
            KernIndex source = kern.getPairs().index;
            for (Integer first : source.keySet()) {
                for (KernValue value : source.getRow(first).values()) {
                    index.addEntry(first, value);
                }
            }
            setHasKerning(!index.isEmpty());
        }
    }

    /** The advance width of the glyph in font units; 0 when the font has no such glyph. */
    public double getWidth(Glyph2 glyph) {
        Glyph g = font != null ? font.getGlyphByKey(glyph) : null;
        return g != null ? g.getAdvanceWidth() : 0;
    }

    @Override
    int glyphIndex(Glyph2 glyph) {
        GlyphId id = glyph != null ? glyph.asGlyphId() : null;
        return id != null ? (int) id.getValue() : -1;
    }

    /** Adds the kerning value of a glyph pair, in font units. */
    void addPair(GlyphId first, GlyphId second, short value) {
        putKerning(first, second, value);
        setHasKerning(true);
    }

    /** Text widths are not computed from these metrics; the call always fails. */
    @Override
    public double getTextWidth(String text, double size) {
        throw new FontException("Text widths are not computed from these metrics: " + text);
    }

    @Override
    public double getRoot() {
        return ascent;
    }

    @Override
    public double getBase() {
        return descent;
    }

    public double getAscent() {
        return ascent;
    }

    /** The ascent at the given font size (font units scaled by size / units per em). */
    public double getAscent(float size) {
        return getUnitsPerEm() != 0 ? ascent * size / getUnitsPerEm() : 0;
    }

    public double getDescent() {
        return descent;
    }

    /** The font flags (as the PDF font descriptor's Flags). */
    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    public void setAscent(double value) {
        ascent = value;
    }

    public void setDescent(double value) {
        descent = value;
    }
}
