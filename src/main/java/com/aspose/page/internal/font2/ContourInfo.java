package com.aspose.page.internal.font2;

/**
 * One contour of a glyph outline: the indexes of its first and last points and its winding.
 */
class ContourInfo {
    final int startIndex;
    final int endIndex;
    private final OutlineData data;

    ContourInfo(OutlineData data, int contourIndex) {
        this.data = data;
        int[] ends = data.contourEnds;
        if (ends.length == 0 && data instanceof GlyphOutlineData) {
            ends = ((GlyphOutlineData) data).endPoints;
        }
        this.startIndex = contourIndex == 0 ? 0 : ends[contourIndex - 1] + 1;
        this.endIndex = ends[contourIndex];
    }

    /**
     * True when the points run clockwise (y up), as TrueType outer contours do: the signed area
     * (shoelace sum) is negative. A contour without area counts as clockwise.
     */
    boolean isClockwise() {
        double area = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            int next = i == endIndex ? startIndex : i + 1;
            area += data.xs[i] * data.ys[next] - data.xs[next] * data.ys[i];
        }
        return area <= 0;
    }
}
