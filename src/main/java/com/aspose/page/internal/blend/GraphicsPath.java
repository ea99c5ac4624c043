/*
 * Holds a PathElement2 made of Subpath children and converts it to and from a compact
 * little-endian command stream. The stream holds an entry count, then entries that each start with
 * a command (0 move, 1 line, 2 curve, 3 close) followed by int32 coordinates. readPath rebuilds
 * the path from such a stream, and writePath produces one, truncating coordinates to int. The mode
 * and resource-id accessors share one int field, and width is only stored.
 */
package com.aspose.page.internal.blend;

import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;

public class GraphicsPath {
    private PathElement2 path;
    private int mode;
    private float width;

    public GraphicsPath(PathElement2 path) {
        this.path = path;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    /**
     * The id of the resource holding the path's bytes (the same value as getMode).
     */
    public int getResourceId() {
        return mode;
    }

    public void setResourceId(int value) {
        mode = value;
    }

    /**
     * The same as readPath.
     */
    public void read(LittleEndianReader r) {
        readPath(r);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public PathElement2 getPath() {
        return path;
    }

    public void readPath(LittleEndianReader r) {
        // Replaces any earlier path. The previous point carries across commands and subpaths and
        // starts at PointF.EMPTY.
        path = new PathElement2();
        Subpath sub = null;
        int version = 0;
        int command = 0;
        PointF prevPoint = PointF.EMPTY.copy();

        // Each of the pointCount entries is one command, not one point. A command other than 0 to
        // 3 reads no operands and is ignored.
        int pointCount = r.readCount();
        for (int i = 0; i < pointCount; i += 1) {
            int cmd = r.readCommand();
            switch (cmd) {
                case 0://move to
                    {
                        int x = r.readInt32();
                        int y = r.readInt32();
                        prevPoint = new PointF(x, y);
                        // Every move starts a new Subpath, even when the current one is still
                        // empty. For example, move, move, line leaves an empty first subpath
                        // followed by one holding the line.
                        sub = addSubpath();
                    }
                    break;
                case 1://line to
                    {
                        // A line or curve with no preceding move opens a subpath implicitly,
                        // starting from the previous point.
                        if (sub == null)
                            sub = addSubpath();
                        int x = r.readInt32();
                        int y = r.readInt32();
                        PointF point = new PointF(x, y);
                        sub.appendLine(prevPoint, point);
                        prevPoint = point.copy();
                    }
                    break;
                case 2://curve to
                    {
                        if (sub == null)
                            sub = addSubpath();
                        int x = r.readInt32();
                        int y = r.readInt32();
                        PointF point = new PointF(x, y);
                        int x2 = r.readInt32();
                        int y2 = r.readInt32();
                        PointF point2 = new PointF(x2, y2);
                        int x3 = r.readInt32();
                        int y3 = r.readInt32();
                        PointF point3 = new PointF(x3, y3);
                        // The curve is the current point followed by the three points read, and
                        // its last point becomes the new current point.
                        PointF[] curvePoints = new PointF[]{prevPoint, point, point2, point3};
                        sub.appendCurves(curvePoints);
                        prevPoint = point3.copy();
                    }
                    break;
                case 3://close
                    {
                        // Close opens a new subpath only if one already exists and keeps the
                        // current point, so a following line starts where the closed figure ended.
                        if (sub != null)
                            sub = addSubpath();
                    }
                    break;
            }
        }
        // Only the last subpath is dropped when empty. For example, move, line, line, close leaves
        // one subpath with two lines, because the empty subpath created by close is removed here.
        if (path.getChildCount() > 0) {
            Subpath sp = (Subpath) path.getChild(path.getChildCount() - 1);
            if (sp.getChildCount() == 0) {
                path.removeChild(sp);
            }
        }
    }

    private Subpath addSubpath() {
        Subpath sp = new Subpath();
        // Every subpath is marked closed when created, whether or not a close command follows.
        sp.setClosed(true);
        getPath().addChild(sp);
        return sp;
    }

    /**
     * The same as writePath.
     */
    public void write(LittleEndianWriter w) {
        writePath(w);
    }

    public void writePath(LittleEndianWriter w) {
        // An empty path is written as a lone zero count with no commands.
        if (getPath().getChildCount() == 0) {
            w.writeShort(0);
            return;
        }
        // The count is known only after the loop, so a zero placeholder is written here and
        // patched at the end.
        long pos = w.getBaseStream().getPosition();
        PointF prevPoint = PointF.EMPTY.copy();
        // Counts the emitted commands in a short, to match the two-byte count field; past 32767
        // the value wraps.
        short pointCount = 0;
        w.writeShort(0);
        for (int i = 0; i < getPath().getChildCount(); i += 1) {
            Subpath subpath = (Subpath) getPath().getChild(i);
            if (subpath.getChildCount() == 0)
                continue;
            for (int j = 0; j < subpath.getChildCount(); j += 1) {
                // A Bitmap child is written as a line from its point 0 to its point 1. Children of
                // neither handled type write nothing.
                if (subpath.getChild(j) instanceof Bitmap) {
                    Bitmap line = (Bitmap) subpath.getChild(j);
                    // A move is written only for a subpath's first child, and only when its start
                    // differs from the last written point. A figure that continues from the
                    // previous end therefore needs no move.
                    if (j == 0 && !PointF.isEqual(prevPoint, line.getPoints().get(0))) {
                        PointF start = line.getPoints().get(0).copy();
                        w.writeByte((byte) 0);
                        // The int casts truncate, so 10.7 becomes 10.
                        w.writeInt((int) start.getX());
                        w.writeInt((int) start.getY());
                        pointCount += 1;
                    }
                    PointF point2 = line.getPoints().get(1).copy();
                    w.writeByte((byte) 1);
                    w.writeInt((int) point2.getX());
                    w.writeInt((int) point2.getY());
                    pointCount += 1;
                    prevPoint = point2;
                } else if (subpath.getChild(j) instanceof BezierAnnotation) {
                    BezierAnnotation curve = (BezierAnnotation) subpath.getChild(j);
                    if (j == 0 && !PointF.isEqual(prevPoint, curve.getCurve().getStart())) {
                        PointF start = curve.getCurve().getStart().copy();
                        w.writeByte((byte) 0);
                        w.writeInt((int) start.getX());
                        w.writeInt((int) start.getY());
                        pointCount += 1;
                    }
                    PointF control1 = curve.getCurve().getControl1();
                    PointF control2 = curve.getCurve().getControl2();
                    prevPoint = curve.getCurve().getEnd().copy();
                    // A curve entry carries both control points and the end point. Its start is
                    // the previous point, which matches how readPath rebuilds it.
                    w.writeByte((byte) 2);
                    w.writeInt((int) control1.getX());
                    w.writeInt((int) control1.getY());
                    w.writeInt((int) control2.getX());
                    w.writeInt((int) control2.getY());
                    w.writeInt((int) prevPoint.getX());
                    w.writeInt((int) prevPoint.getY());
                    pointCount += 1;
                }
            }
            if (subpath.getChildCount() > 0) {
                // Each written subpath ends with a close command, which counts like any other
                // entry.
                w.writeByte((byte) 3);
                pointCount += 1;
            }
        }
        // Goes back to overwrite the placeholder with the real count, then repositions the stream
        // with seek(0L, 2) before returning.
        w.getBaseStream().seek(pos, 0);
        w.writeShort(pointCount);
        w.getBaseStream().seek(0L, 2);
    }
}
