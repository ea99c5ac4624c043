package com.aspose.page.internal.font2;

/**
 * Glyph points in contour order: coordinates, flags, on-curve and smooth marks, and the index of
 * the last point of each contour.
 */
public class OutlineData extends GlyphOutline {
    public int pointCount;
    public double[] xs = new double[0];
    public double[] ys = new double[0];
    public byte[] flags = new byte[0];
    public boolean[] onCurve = new boolean[0];
    public boolean[] smooth = new boolean[0];

    static OutlineData create() {
        return new OutlineData();
    }
}
