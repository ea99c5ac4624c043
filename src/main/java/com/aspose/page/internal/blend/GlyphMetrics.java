/*
 * Decodes the packed arrays of PathData into one slot per character. Each kind of value has its
 * own cursor that moves only for characters whose flag bit for that kind is set, so the n-th set
 * bit of a kind takes the n-th value of its array. The getters then give per-character values,
 * with defaults where no value was taken.
 */
package com.aspose.page.internal.blend;

/**
 * The glyph data of a text run decoded per character: advance (-1 when not given), horizontal and
 * vertical offset, cluster information and glyph path, each present only where its flag bit is
 * set (1 advance, 2 horizontal offset, 4 vertical offset, 8 cluster, 16 path).
 */
public class GlyphMetrics {

    private final float[] advances;
    private final float[] spacings;
    private final float[] rises;
    private final PathData.SegmentInfo[] segments;
    private final GraphicsPath[] paths;

    public GlyphMetrics(PathData data, int length) {
        // The count is the smaller of the flag count and the given length, and zero when there are
        // no flags at all.
        int count = data.flags == null ? 0 : Math.min(data.flags.length, length);
        advances = new float[count];
        spacings = new float[count];
        rises = new float[count];
        segments = new PathData.SegmentInfo[count];
        paths = new GraphicsPath[count];
        // One cursor each for advances, horizontal offsets, vertical offsets, cluster entries and
        // paths.
        int x = 0, y = 0, w = 0, s = 0, p = 0;
        for (int i = 0; i < count; i++) {
            byte flags = data.flags[i];
            // Example: flags {1, 0, 1} and xs {5, 7} give advances {5, -1, 7}. A set bit whose
            // array is null or used up gets the default and leaves the cursor where it is.
            advances[i] = (flags & 1) != 0 && data.xs != null && x < data.xs.length ? data.xs[x++] : -1f;
            spacings[i] = (flags & 2) != 0 && data.ys != null && y < data.ys.length ? data.ys[y++] : 0f;
            rises[i] = (flags & 4) != 0 && data.weights != null && w < data.weights.length ? data.weights[w++] : 0f;
            segments[i] = (flags & 8) != 0 && data.segments != null && s < data.segments.length ? data.segments[s++] : null;
            paths[i] = (flags & 16) != 0 && data.points != null && p < data.points.length ? data.points[p++] : null;
        }
    }

    public int getCount() {
        return advances.length;
    }

    public float getAdvance(int index) {
        // An index at or past getCount gives the same default as a character whose bit is clear.
        return index < advances.length ? advances[index] : -1f;
    }

    public float getOffsetX(int index) {
        return index < spacings.length ? spacings[index] : 0f;
    }

    public float getOffsetY(int index) {
        return index < rises.length ? rises[index] : 0f;
    }

    public PathData.SegmentInfo getSegmentInfo(int index) {
        return index < segments.length ? segments[index] : null;
    }

    public GraphicsPath getPath(int index) {
        return index < paths.length ? paths[index] : null;
    }
}
