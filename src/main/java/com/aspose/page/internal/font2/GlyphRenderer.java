package com.aspose.page.internal.font2;

/**
 * Draws glyph outlines into a path sink: the path segments of the glyph (TrueType contours come
 * with their quadratic curves as cubic ones). Every point goes through the given matrix.
 */
public class GlyphRenderer {
    private final PathSink sink;

    public GlyphRenderer(PathSink sink) {
        this.sink = sink;
    }

    /**
     * The outline in font units goes through the font's unit matrix (1 / units per em) first, as
     * AbstractRenderer does, and then through the given matrix.
     */
    public void draw(Font2 font, int glyphId, FontOutline matrix) {
        Glyph glyph = font.getGlyph(new GlyphId(glyphId));
        if (glyph != null) {
            drawSegments(glyph, font.getKerningInfo().getFontMatrix().multiply(matrix));
        }
        sink.finish();
    }

    private void drawSegments(Glyph glyph, FontOutline matrix) {
        for (Transformable segment : glyph.getPath().getSegments()) {
            Transformable s = segment.copy();
            s.transform(matrix);
            if (s instanceof MoveSegment) {
                sink.accept((MoveSegment) s);
            } else if (s instanceof PointTransform) {
                sink.accept((PointTransform) s);
            } else if (s instanceof CurveSegment) {
                sink.accept((CurveSegment) s);
            } else if (s instanceof ClosePathSegment) {
                // A figure is closed by the move that starts the next one or by finish.
                continue;
            }
        }
    }
}
