/*
 * Converts a PathElement2 into a path-data string: an optional "F1 " prefix when the fill mode is
 * 1, then M, L and C commands with comma-separated coordinates, and Z after each closed subpath.
 * buildPathData resets the builder and starts the visit. Each Subpath visit marks that its next
 * segment must start with a move, and the line and Bezier visitors consume that mark. Each command
 * and point ends with a space, and the final trailing spaces are trimmed.
 */
package com.aspose.page.internal.render3;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.render3.StringHelper;

public class PathDataWriter
    extends EmptyVisitor
{
    private CharStringBuilder pathBuilder;
    /**
     * True from the start of a subpath until its first segment has emitted a move.
     */
    private boolean startPending;

    public String buildPathData(
        PathElement2 path)
    {
        this.pathBuilder = new CharStringBuilder();
        if (path.getFillMode() == 1)
        {
            this.pathBuilder.append("F1 ");
        }

        path.accept(this);
        return StringHelper.trimEnd(this.pathBuilder.toString(), new char[] { ' ' });
    }

    @Override
    public void visit(Subpath visitableSubpath)
    {
        this.startPending = true;
    }

    @Override
    public void leave(Subpath visitableSubpath)
    {
        if (visitableSubpath.isClosed())
        {
            this.pathBuilder.append("Z ");
        }
    }

    @Override
    public void visit(Bitmap visitableLine)
    {
        // A line with no points adds nothing and leaves a pending move for the next segment.
        if (visitableLine.getPoints().size() <= 0)
        {
            return;
        }

        int start = 0;

        // The first point of a subpath becomes the move; for points (0,0) and (10,0) this gives
        // "M0,0 L10,0 ".
        if (startPending)
        {
            this.moveTo(visitableLine.getPoints().get(start).copy());
            start++;
            this.startPending = false;
        }

        for (int i = start; i < visitableLine.getPoints().size(); i++)
        {
            this.lineTo(visitableLine.getPoints().get(i).copy().copy());
        }
    }

    @Override
    public void visit(BezierAnnotation visitableBezierCurve)
    {
        if (startPending)
        {
            this.moveTo(visitableBezierCurve.getCurve().getStart().copy());
            startPending = false;
        }
        else
        {
            // A curve that is not first in its subpath is joined to the previous segment by a line
            // to its start.
            this.lineTo(visitableBezierCurve.getCurve().getStart().copy());
        }

        // Control points 1 and 2 and the end point follow a single C.
        this.appendCurveTo(
            new PointF[] { visitableBezierCurve.getCurve().getControl1().copy(), visitableBezierCurve.getCurve().getControl2().copy(),
            visitableBezierCurve.getCurve().getEnd().copy() });
    }

    private void moveTo(
        PointF value)
    {
        this.pathBuilder.append("M");
        this.appendPoint(value.copy());
    }

    private void lineTo(
        PointF value)
    {
        this.pathBuilder.append("L");
        this.appendPoint(value.copy());
    }

    private void appendCurveTo(
        PointF[] values)
    {
        this.pathBuilder.append("C");
        for (int i = 0; i < values.length; i++)
        {
            this.appendPoint(values[i].copy());
        }
    }

    private void appendPoint(
        PointF value)
    {
        // Each coordinate goes through NumberFormatter, and the point ends with a space that
        // buildPathData trims at the end.
        this.pathBuilder.append(NumberFormatter.format(value.getX()));
        this.pathBuilder.append(",");
        this.pathBuilder.append(NumberFormatter.format(value.getY()));
        this.pathBuilder.append(" ");
    }
}
