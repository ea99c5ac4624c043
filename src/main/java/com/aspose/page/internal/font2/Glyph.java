package com.aspose.page.internal.font2;

/**
 * One glyph of a font: its metrics, bounds, outline (as a list of path segments and, for glyf
 * glyphs, the parsed point data) and where its bytes came from.
 */
public class Glyph implements Cloneable {
    /** The point outline built from the outline data, or set by a subclass. */
    protected GlyphOutline outline;
    private ItemList path = new ItemList();
    private Object outlineData;
    private Object data;
    private BoundingBox bounds = new BoundingBox();
    private double advanceWidth;
    private double advanceHeight;
    private double leftSideBearing;
    private double rightSideBearing;
    private double topSideBearing;
    private double verticalOrigin;
    private double width;
    private double height;
    private double xMin;
    private double yMin;
    private int unitsPerEm;
    private ParseResult parseResult = ParseResult.Success;
    private GlyphSource source = GlyphSource.EMPTY;
    private Link link = Link.NONE;

    public Glyph() {
    }

    /**
     * The outline as path segments; getOutline, getContours, getItems and getItemList give the same
     * list. A glyph read from a glyf table (a composite one with the points of its components) gets
     * its segments from its points on first use.
     */
    public ItemList getPath() {
        if (path.getItems().isEmpty() && (outlineData instanceof OutlineData || this instanceof CompositeGlyph)) {
            GlyphOutline points = buildOutline();
            if (points instanceof OutlineData && ((OutlineData) points).pointCount > 0) {
                appendContours((OutlineData) points);
            }
        }
        return path;
    }

    /** Object used by GlyphTransformState as the shape to walk: the segment list. */
    public Object getShape() {
        return getPath();
    }

    /**
     * Adds the TrueType contours as segments: on-curve points are joined by lines, an off-curve
     * point is the control point of a quadratic curve (written as the equal cubic), and two
     * off-curve points in a row imply the on-curve point midway between them.
     */
    private void appendContours(OutlineData od) {
        TransformableList segments = path.getSegments();
        int start = 0;
        for (int c = 0; c < od.contourEnds.length; c++) {
            int end = Math.min(od.contourEnds[c], od.pointCount - 1);
            int n = end - start + 1;
            if (n <= 0) {
                start = end + 1;
                continue;
            }
            int first;
            double sx, sy;
            if (od.onCurve[start]) {
                first = 1;
                sx = od.xs[start];
                sy = od.ys[start];
            } else if (od.onCurve[end]) {
                first = 0;
                n--;
                sx = od.xs[end];
                sy = od.ys[end];
            } else {
                first = 0;
                sx = (od.xs[start] + od.xs[end]) / 2;
                sy = (od.ys[start] + od.ys[end]) / 2;
            }
            segments.add(new MoveSegment(sx, sy));
            double[] cur = { sx, sy };
            double cx = 0, cy = 0;
            boolean control = false;
            for (int i = first; i < n; i++) {
                double x = od.xs[start + i], y = od.ys[start + i];
                if (od.onCurve[start + i]) {
                    if (control) {
                        quadTo(segments, cur, cx, cy, x, y);
                    } else {
                        segments.add(new PointTransform(x, y));
                        cur[0] = x;
                        cur[1] = y;
                    }
                    control = false;
                } else {
                    if (control) {
                        quadTo(segments, cur, cx, cy, (cx + x) / 2, (cy + y) / 2);
                    }
                    cx = x;
                    cy = y;
                    control = true;
                }
            }
            if (control) {
                quadTo(segments, cur, cx, cy, sx, sy);
            }
            segments.add(new ClosePathSegment(sx, sy));
            start = end + 1;
        }
    }

    private static void quadTo(TransformableList segments, double[] cur, double cx, double cy, double x, double y) {
        segments.add(new CurveSegment(cur[0] + 2.0 / 3 * (cx - cur[0]), cur[1] + 2.0 / 3 * (cy - cur[1]),
                x + 2.0 / 3 * (cx - x), y + 2.0 / 3 * (cy - y), x, y));
        cur[0] = x;
        cur[1] = y;
    }

    /**
     * Builds the point outline: the glyf point data when there is some, otherwise an empty one.
     */
    GlyphOutline buildOutline() {
        if (outline == null) {
            if (outlineData instanceof GlyphOutlineData) {
                GlyphOutlineData od = (GlyphOutlineData) outlineData;
                if (od.contourEnds == null || od.contourEnds.length == 0) {
                    od.contourEnds = od.endPoints != null ? od.endPoints : new int[0];
                }
                if (od.smooth == null || od.smooth.length != od.pointCount) {
                    od.smooth = new boolean[od.pointCount];
                }
                // Bit 0 of a TrueType point flag marks a point on the curve.
                if (od.flags != null && od.onCurve != null && od.onCurve.length == od.flags.length) {
                    for (int i = 0; i < od.flags.length; i++) {
                        od.onCurve[i] |= (od.flags[i] & 1) != 0;
                    }
                }
                outline = od;
            } else if (outlineData instanceof GlyphOutline) {
                outline = (GlyphOutline) outlineData;
            } else {
                outline = OutlineData.create();
            }
        }
        return outline;
    }

    void setOutline(GlyphOutline value) {
        outline = value;
    }

    Glyph newInstance() {
        return new Glyph();
    }

    public Object getOutlineData() {
        return outlineData;
    }

    public void setOutlineData(GlyphOutlineData value) {
        outlineData = value;
        outline = null;
        path = new ItemList();
    }

    public Object getData() {
        return data != null ? data : outlineData;
    }

    public void setData(Object value) {
        data = value;
    }

    public BoundingBox getBounds() {
        return bounds;
    }

    public void setBounds(BoundingBox value) {
        bounds = value;
    }

    /** Computes the bounds of the path's points into box. */
    public void computeBounds(BoundingBox box) {
        boolean first = true;
        for (Transformable item : getPath().getItems()) {
            double x, y;
            if (item instanceof MoveSegment) {
                x = ((MoveSegment) item).getX();
                y = ((MoveSegment) item).getY();
            } else if (item instanceof PointTransform) {
                x = ((PointTransform) item).getX();
                y = ((PointTransform) item).getY();
            } else if (item instanceof CurveSegment) {
                CurveSegment c = (CurveSegment) item;
                double[] xs = { c.getX1(), c.getX2(), c.getX3() };
                double[] ys = { c.getY1(), c.getY2(), c.getY3() };
                for (int i = 0; i < 3; i++) {
                    first = include(box, xs[i], ys[i], first);
                }
                continue;
            } else {
                continue;
            }
            first = include(box, x, y, first);
        }
    }

    private static boolean include(BoundingBox box, double x, double y, boolean first) {
        if (first) {
            box.setXMin(x);
            box.setXMax(x);
            box.setYMin(y);
            box.setYMax(y);
        } else {
            box.setXMin(Math.min(box.getXMin(), x));
            box.setXMax(Math.max(box.getXMax(), x));
            box.setYMin(Math.min(box.getYMin(), y));
            box.setYMax(Math.max(box.getYMax(), y));
        }
        return false;
    }

    /** Sets the bounds from xMin, yMin, width and height. */
    public void updateBounds() {
        bounds = new BoundingBox(xMin, yMin, xMin + width, yMin + height);
    }

    public double getAdvanceWidth() {
        return advanceWidth;
    }

    public void setAdvanceWidth(double value) {
        advanceWidth = value;
    }

    public int getAdvanceWidthValue() {
        return (int) advanceWidth;
    }

    public double getAdvanceHeight() {
        return advanceHeight;
    }

    public void setAdvanceHeight(double value) {
        advanceHeight = value;
    }

    public double getLeftSideBearing() {
        return leftSideBearing;
    }

    public void setLeftSideBearing(double value) {
        leftSideBearing = value;
    }

    public double getRightSideBearing() {
        return rightSideBearing;
    }

    public void setRightSideBearing(double value) {
        rightSideBearing = value;
    }

    public double getTopSideBearing() {
        return topSideBearing;
    }

    public void setTopSideBearing(double value) {
        topSideBearing = value;
    }

    public double getVerticalOrigin() {
        return verticalOrigin;
    }

    public void setVerticalOrigin(double value) {
        verticalOrigin = value;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

    public void setXMin(double value) {
        xMin = value;
    }

    public void setYMin(double value) {
        yMin = value;
    }

    public int getUnitsPerEm() {
        return unitsPerEm;
    }

    public void setUnitsPerEm(int value) {
        unitsPerEm = value;
    }

    public ParseResult getParseResult() {
        return parseResult;
    }

    public void setParseResult(ParseResult value) {
        parseResult = value;
    }

    public GlyphSource getSource() {
        return source;
    }

    /** Setting the source also links the glyph to its glyph id. */
    public void setSource(GlyphSource value) {
        source = value;
        if (value != null && value != GlyphSource.EMPTY) {
            link = new Link(value.getGlyphId());
        }
    }

    public Link getLink() {
        return link;
    }

    @Override
    public Object clone() {
        try {
            Glyph g = (Glyph) super.clone();
            g.path = (ItemList) path.clone();
            g.bounds = bounds == null ? null : new BoundingBox(bounds.getXMin(), bounds.getYMin(), bounds.getXMax(), bounds.getYMax());
            if (link != Link.NONE) {
                g.link = new Link(link.getTarget());
            }
            return g;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The table and glyph index a glyph was read from, with its raw bytes when kept. */
    public static class GlyphSource {
        public static final GlyphSource EMPTY = new GlyphSource(null, null, null);
        private final TableRecord table;
        private final GlyphId glyphId;
        private final byte[] data;

        public GlyphSource(TableRecord table, GlyphId glyphId, byte[] data) {
            this.table = table;
            this.glyphId = glyphId;
            this.data = data;
        }

        public TableRecord getTable() {
            return table;
        }

        public GlyphId getGlyphId() {
            return glyphId;
        }

        public byte[] getData() {
            return data;
        }
    }

    /** The key (glyph id) a glyph is known by; subsetting retargets it to the new id. */
    public static class Link {
        public static final Link NONE = new Link(null);
        private Object target;

        public Link(Object target) {
            this.target = target;
        }

        public Object getTarget() {
            return target;
        }

        public void setTarget(Object value) {
            target = value;
        }
    }
}
