/*
 * Writes PDF path operators while visiting a path tree. Visiting a subpath sets a flag, so the
 * first point or curve start after it becomes a move-to, later points become line-tos, and curves
 * add a curve-to. Leaving a closed subpath writes a close operator. The flag is the only state
 * shared between visits, so each subpath must be visited, then its children, then left, in that
 * order.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.pdfwriter.PdfStream;
import com.aspose.page.internal.pdfwriter.AppearanceWriter;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.conversion.CastHelper;

//utility facade for drawing paths
public class PathWriter extends EmptyVisitor
{
    private final PdfStream writer;
    private boolean atSubpathStart;

    public PathWriter(PdfStream writer)
    {
        this.writer = writer;
    }

    @Override
    public void visit(Subpath subpath)
    {
        atSubpathStart = true;
    }

    @Override
    public void leave(Subpath subpath)
    {
        // A subpath that wrote no drawing operator still has the flag set, so no close operator is
        // written for it.
        if (!atSubpathStart && subpath.isClosed())
            writer.writeRaw("h");
    }

    @Override
    public void visit(Bitmap bitmap)
    {
        if (bitmap.getPoints().size() <= 0) return;

        // With the flag set, only iteration 0 moves to the first point, and each iteration from 1
        // on draws a line to its point; with the flag already clear, point 0 also becomes a line.
        for (int i = 0; i < bitmap.getPoints().size(); ++i)
        {
            if (atSubpathStart)
            {
                moveTo(bitmap.getPoints().get(0).copy());
                atSubpathStart = false;
            }
            else
            {
                lineTo(bitmap.getPoints().get(i).copy());
            }
        }
    }


    @Override
    public void visit(BezierAnnotation annotation)
    {
        // A curve that is not first in its subpath is joined to the current point by a straight
        // line to its start before the curve is drawn.
        if (atSubpathStart)
        {
            moveTo(annotation.getCurve().getStart().copy());
            atSubpathStart = false;
        }
        else
        {
            lineTo(annotation.getCurve().getStart().copy());
        }

        PointF[] array = { annotation.getCurve().getControl1().copy(), annotation.getCurve().getControl2().copy(),
                annotation.getCurve().getEnd().copy() };
        curveTo(array);
    }

    private void moveTo(PointF point)
    {
        writer.write(point.copy());
        writer.write(" m ");
    }

    private void lineTo(PointF point)
    {
        // The point is divided by the step count and written once per step
        int times = AppearanceWriter.computeScale(point.getX(), point.getY());
        // A large step count is cut to the count divided by 32767, plus one; for example, 70000
        // becomes 2 + 1 = 3.
        while (times > 32767.0F)
        {
            times = (int)(times / 32767.0F) + 1;
        }
        String x = AppearanceWriter.formatNumber(point.getX() / times);
        String y = AppearanceWriter.formatNumber(point.getY() / times);

        writer.writeRaw(x);
        writer.writeRaw(y);
        writer.write("l ");

        for (int i = 1; i < times; ++i)
        {
            writer.writeRaw(x);
            writer.writeRaw(y);
            writer.write("l ");
        }
    }

    private void curveTo(PointF[] curve)
    {
        for (int i = 0; i < curve.length; ++i)
        {
            writer.write(curve[i].copy());
            if (i < curve.length - 1)
                writer.write(" ");
        }

        writer.write(" c ");
    }
}
