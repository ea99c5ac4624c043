package com.aspose.page.internal.font2;

/**
 * Draws glyph outlines into a path sink: the path segments of CFF and built glyphs as they are,
 * TrueType contours with their quadratic curves converted to cubic ones. Every point goes through
 * the given matrix.
 */
public class GlyphRenderer {
    private final PathSink sink;

    public GlyphRenderer(PathSink sink) {
        this.sink = sink;
    }

    public void draw(Font2 font, int glyphId, FontOutline matrix) {
        Glyph glyph = font.getGlyph(new GlyphId(glyphId));
        if (glyph != null) {
            if (!glyph.getPath().getSegments().isEmpty()) {
                drawSegments(glyph, matrix);
            } else {
                GlyphOutline outline = glyph.buildOutline();
                if (outline instanceof OutlineData) {
                    drawContours((OutlineData) outline, matrix);
                }
            }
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

    private void drawContours(OutlineData o, FontOutline matrix) {
        int start = 0;
        for (int c = 0; c < o.contourEnds.length; c++) {
            int end = Math.min(o.contourEnds[c], o.pointCount - 1);
            if (end >= start) {
                drawContour(o, start, end, matrix);
            }
            start = end + 1;
        }
    }

    private boolean on(OutlineData o, int i) {
        return o.onCurve != null && i < o.onCurve.length && o.onCurve[i];
    }

    /** One closed TrueType contour; an off-curve point between two others implies an on-curve midpoint. */
    private void drawContour(OutlineData o, int s, int e, FontOutline m) {
        int n = e - s + 1;
        double startX, startY;
        int first;
        if (on(o, s)) {
            startX = o.xs[s];
            startY = o.ys[s];
            first = 1;
        } else if (on(o, e)) {
            startX = o.xs[e];
            startY = o.ys[e];
            first = 0;
            n--;
        } else {
            startX = (o.xs[s] + o.xs[e]) / 2;
            startY = (o.ys[s] + o.ys[e]) / 2;
            first = 0;
        }
        double[] p = point(m, startX, startY);
        sink.accept(new MoveSegment(p[0], p[1]));
        double curX = startX, curY = startY;
        boolean haveControl = false;
        double cx = 0, cy = 0;
        for (int k = first; k <= n; k++) {
            boolean closing = k == n;
            int i = s + (k % (e - s + 1));
            double x = closing ? startX : o.xs[i];
            double y = closing ? startY : o.ys[i];
            boolean onCurve = closing || on(o, i);
            if (onCurve) {
                if (haveControl) {
                    quad(m, curX, curY, cx, cy, x, y);
                    haveControl = false;
                } else {
                    double[] q = point(m, x, y);
                    sink.accept(new PointTransform(q[0], q[1]));
                }
                curX = x;
                curY = y;
            } else {
                if (haveControl) {
                    double mx = (cx + x) / 2, my = (cy + y) / 2;
                    quad(m, curX, curY, cx, cy, mx, my);
                    curX = mx;
                    curY = my;
                }
                cx = x;
                cy = y;
                haveControl = true;
            }
        }
    }

    /** A quadratic curve as the equivalent cubic one. */
    private void quad(FontOutline m, double x0, double y0, double cx, double cy, double x1, double y1) {
        double[] c1 = point(m, x0 + 2.0 / 3 * (cx - x0), y0 + 2.0 / 3 * (cy - y0));
        double[] c2 = point(m, x1 + 2.0 / 3 * (cx - x1), y1 + 2.0 / 3 * (cy - y1));
        double[] p = point(m, x1, y1);
        sink.accept(new CurveSegment(c1[0], c1[1], c2[0], c2[1], p[0], p[1]));
    }

    private static double[] point(FontOutline m, double x, double y) {
        double[] rx = new double[1];
        double[] ry = new double[1];
        m.transformPoint(x, y, rx, ry);
        return new double[] { rx[0], ry[0] };
    }
}
