/*
 * Holds the metrics shared by concrete font metric classes: a scale pair, units per em, font
 * bounding box, font matrix, per-glyph advances and boxes, and a kerning table. getValue and
 * getScale both read scaleX, while getOffset and getFactor both read scaleY. The unit conversions
 * divide one of these by units per em, read as unsigned 32 bits, and multiply by the argument.
 * Glyph metrics are keyed by glyph hash code but kerning by the subclass's glyphIndex. Subclasses
 * fill the data through the package-private setters and put methods, and supply glyphIndex and
 * getTextWidth.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

/**
 * Abstract base for font metrics
 */
public abstract class AbstractFontMetrics implements FontMetrics {
    private boolean hasKerning;
    private BoundingBox fontBBox;
    private long unitsPerEm;
    private double scaleX;
    private double scaleY;
    private FontOutline fontMatrix;

    /**
     * Advance and box per glyph, keyed by Glyph2.hashCode, so two glyphs with equal hash codes
     * share one entry.
     */
    MapDictionary<Integer, ValuePair> glyphMetrics = new MapDictionary<Integer, ValuePair>();
    /**
     * Kerning rows keyed by glyphIndex of the first glyph, each row keyed by glyphIndex of the
     * second.
     */
    KernIndex kerningTable = new KernIndex();

    AbstractFontMetrics() {
    }

    @Override
    public double getValue() {
        return scaleX;
    }

    @Override
    public void setValue(double value) {
        scaleX = value;
    }

    @Override
    public double getOffset() {
        return scaleY;
    }

    @Override
    public void setOffset(double value) {
        scaleY = value;
    }

    @Override
    public double getFactor() {
        return getOffset();
    }

    @Override
    public void setFactor(double value) {
        setOffset(value);
    }

    @Override
    public double getScale() {
        return getValue();
    }

    @Override
    public void setScale(double value) {
        setValue(value);
    }

    @Override
    public double getRoot() {
        return 0;
    }

    @Override
    public double getBase() {
        return getRoot();
    }

    @Override
    public boolean hasKerning() {
        return hasKerning;
    }

    void setHasKerning(boolean value) {
        this.hasKerning = value;
    }

    @Override
    public BoundingBox getFontBBox() {
        return fontBBox;
    }

    void setFontBBox(BoundingBox value) {
        this.fontBBox = value;
    }

    @Override
    public FontOutline getFontMatrix() {
        return fontMatrix;
    }

    void setFontMatrix(FontOutline value) {
        this.fontMatrix = value;
    }

    @Override
    public long getUnitsPerEm() {
        return unitsPerEm;
    }

    @Override
    public void setUnitsPerEm(long value) {
        this.unitsPerEm = value;
    }

    abstract int glyphIndex(Glyph2 glyph);

    @Override
    public double scaleBy(double value) {
        // Example: scaleX 12, unitsPerEm 1000, value 500 gives 12 / 1000 * 500 = 6; with
        // unitsPerEm 0 the double division gives infinity or NaN rather than throwing.
        return getValue() / (getUnitsPerEm() & 0xffffffffL) * value;
    }

    @Override
    public double shiftBy(double value) {
        return getOffset() / (getUnitsPerEm() & 0xffffffffL) * value;
    }

    @Override
    public double roundTo(double value) {
        return getFactor() / (getUnitsPerEm() & 0xffffffffL) * value;
    }

    @Override
    public double clampTo(double value) {
        return getScale() / (getUnitsPerEm() & 0xffffffffL) * value;
    }

    @Override
    public double wrapAt(double value) {
        // Since getRoot returns 0 here, this yields 0 for any nonzero units per em.
        return getBase() / (getUnitsPerEm() & 0xffffffffL) * value;
    }

    void putGlyphMetric(Glyph2 glyph, double advance, BoundingBox bbox) {
        ValuePair pair = new ValuePair();
        pair.value = advance;
        pair.ref = bbox;
        // A later put for the same hash code replaces the earlier advance and box.
        glyphMetrics.put(glyph.hashCode(), pair);
    }

    @Override
    public double getGlyphWidth(Glyph2 glyph) {
        ValuePair metric[] = new ValuePair[] {null};
        // Unknown glyphs report a width of 0 rather than failing.
        if (glyphMetrics.tryGetValue(glyph.hashCode(), metric)) {
            return metric[0].value;
        }
        return 0;
    }

    @Override
    public BoundingBox getGlyphBBox(Glyph2 glyph) {
        BoundingBox bbox = null;
        int key = glyph.hashCode();
        if (glyphMetrics.containsKey(key)) {
            bbox = glyphMetrics.get(Integer.valueOf(key)).ref;
        }

        // Falls back to the font box both when the glyph is unknown and when it was stored with a
        // null box.
        if (bbox == null) {
            bbox = getFontBBox();
        }
        return bbox;
    }

    void resetGlyphState() {
    }

    @Override
    public double getKerning(Glyph2 first, Glyph2 second) {
        // No row for the first glyph means no kerning, so the result is 0.
        MapDictionary<Integer, KernValue> kerningRow = kerningTable.getRow(glyphIndex(first));
        if (kerningRow == null) {
            return 0;
        }

        int code = glyphIndex(second);
        if (kerningRow.containsKey(code)) {
            KernValue offsetPair = kerningRow.get(Integer.valueOf(code));
            return offsetPair.value;
        }

        return 0;
    }

    void putKerning(Glyph2 first, Glyph2 second, double value) {
        KernValue offsetPair = new KernValue();
        offsetPair.code = glyphIndex(second);
        offsetPair.value = value;

        // Adds to the row of the first glyph; the second glyph's index is carried inside the
        // value.
        kerningTable.addEntry(glyphIndex(first), offsetPair);
    }

    @Override
    public abstract double getTextWidth(String text, double size);
}
