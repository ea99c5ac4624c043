package com.aspose.page.internal.font2;

/**
 * The point outline of a glyph together with its TrueType instructions.
 */
public class GlyphOutline {
    public byte[] instructions = new byte[0];
    public int contourCount;
    public int[] contourEnds = new int[0];
    /** The point coordinates and touch marks a hinting session works on. */
    public double[] x = new double[0];
    public double[] y = new double[0];
    public boolean[] touchedX = new boolean[0];
    public boolean[] touchedY = new boolean[0];
}
