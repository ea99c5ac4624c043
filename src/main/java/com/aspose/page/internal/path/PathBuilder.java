/*
 * Turns visited path elements, subpaths, point lists and Bezier segments into a java.awt
 * GeneralPath. Point lists (Bitmap) and Bezier segments open a subpath with moveTo on first use
 * and otherwise continue it, while lastPoint and subpathStart track the pen so closed subpaths get
 * a line back to their start. In collecting mode each PathElement2 gets its own path, transformed
 * by the element's matrix on leave and appended to one combined path, with nested elements parking
 * the outer path on a stack. Segments draw into currentPath, which only visit(PathElement2)
 * creates, so that visit must come first.
 */
package com.aspose.page.internal.path;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.AffineMatrix;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.Deque;
import java.util.LinkedList;

public class PathBuilder extends EmptyVisitor
{
    /**
     * Decimal places passed to MathUtil.round when testing whether a curve's points coincide.
     */
    private static final int DEFAULT_PRECISION = 2;
    
    private boolean inSubpath;
    private GeneralPath currentPath;
    private PointF subpathStart;
    private PointF lastPoint;
    /**
     * When false, each PathElement2 replaces currentPath, so getPath returns only the last visited
     * element's geometry.
     */
    private boolean collecting;
    
    private Deque<GeneralPath> pathStack = new LinkedList<GeneralPath>();
    private GeneralPath combinedPath;
    
    public PathBuilder()
    {
    }
    
    public PathBuilder(boolean collecting)
    {
        this.collecting = collecting;
    }

    @Override
    public void visit(PathElement2 i)
    {
        // The first element, seen while currentPath is still null, creates the combined path with
        // its fill mode; any later element pushes the path in progress so leave can restore it.
        if (this.collecting)
        {
            if (currentPath == null)
            {
                combinedPath = new GeneralPath(i.getFillMode());
            }
            else
            {
                pathStack.push(currentPath);
            }
        }

        currentPath = new GeneralPath(i.getFillMode());
    }

    @Override
    public void leave(PathElement2 i)
    {
        if (this.collecting)
        {
            // The element's matrix, if present, is applied to its own path only, and appending
            // with connect false keeps its subpaths separate from earlier ones.
            if (i.getPoint() != null)
            {
                AffineTransform transform = toAffineTransform(i.getPoint());
                currentPath.transform(transform);
            }

            combinedPath.append(currentPath, false);
            // With an empty stack, currentPath keeps pointing at the path just appended.
            if (pathStack.size() != 0)
                currentPath = pathStack.pop();
        }
    }

    @Override
    public void visit(Subpath i)
    {
    }

    @Override
    public void leave(Subpath i)
    {
        // A closed subpath gets a final lineTo only when the pen is away from its start, and no
        // closePath is issued; clearing the state makes the next point list or curve begin with
        // moveTo.
        inSubpath = false;
        if(i.isClosed())
        {
            if(PointF.differs(lastPoint, subpathStart))
            {
                currentPath.lineTo(subpathStart.getX(), subpathStart.getY());
            }
        }
        subpathStart = null;
    }

    @Override
    public void visit(Bitmap i)
    {
        // Null or empty point lists add nothing and leave the pen state unchanged.
        if ( i.getPoints() != null && i.getPoints().size() > 0 )
        {
            this.lastPoint = (PointF) i.getPoints().get(0);
            if ( ! inSubpath )
            {
                currentPath.moveTo(this.lastPoint.getX(), this.lastPoint.getY());
                subpathStart = this.lastPoint;
                inSubpath = true;
            }
            else
            {
                // Unlike later points, the first point is joined with lineTo even when it equals
                // the previous lastPoint.
                currentPath.lineTo(this.lastPoint.getX(), this.lastPoint.getY());
            }

            // Only consecutive repeats are dropped: points (0,0),(1,1),(1,1),(0,0) give moveTo
            // 0,0, lineTo 1,1, lineTo 0,0, and lastPoint still advances over a skipped point.
            PointF previous = this.lastPoint;

            // skip points that repeat the previous one
            for (int i1 = 1; i1 < i.getPoints().size(); i1++)
            {
                this.lastPoint = (PointF) i.getPoints().get(i1);
                if (PointF.differs(this.lastPoint, previous))
                {
                    currentPath.lineTo(this.lastPoint.getX(), this.lastPoint.getY());
                }
                previous = this.lastPoint;                                
            }
        }
    }

    @Override
    public void visit(BezierAnnotation i)
    {
        if ( !inSubpath )
        {
            currentPath.moveTo(i.getSegment().getStart().getX(), i.getSegment().getStart().getY());
            inSubpath = true;
            subpathStart = i.getSegment().getStart();
        }
        else
        {
            // Coordinates are compared exactly here, so a curve start off from the pen by any
            // amount adds a short connecting line.
            if (lastPoint.getX() != i.getSegment().getStart().getX() || lastPoint.getY() != i.getSegment().getStart().getY())
            {
                currentPath.lineTo(i.getSegment().getStart().getX(), i.getSegment().getStart().getY());
            }
        }            

        // a curve whose control points all coincide is drawn as a line
        if ( MathUtil.round((double)i.getSegment().getStart().getX(), DEFAULT_PRECISION) == MathUtil.round((double)i.getSegment().getControl1().getX(), DEFAULT_PRECISION) &&
                MathUtil.round((double)i.getSegment().getStart().getY(), DEFAULT_PRECISION) == MathUtil.round((double)i.getSegment().getControl1().getY(), DEFAULT_PRECISION) &&
                MathUtil.round((double)i.getSegment().getControl1().getX(), DEFAULT_PRECISION) == MathUtil.round((double)i.getSegment().getControl2().getX(), DEFAULT_PRECISION) &&
                MathUtil.round((double)i.getSegment().getControl1().getY(), DEFAULT_PRECISION) == MathUtil.round((double)i.getSegment().getControl2().getY(), DEFAULT_PRECISION) &&
                MathUtil.round((double)i.getSegment().getControl2().getX(), DEFAULT_PRECISION) == MathUtil.round((double)i.getSegment().getEnd().getX(), DEFAULT_PRECISION) &&
                MathUtil.round((double)i.getSegment().getControl2().getY(), DEFAULT_PRECISION) == MathUtil.round((double)i.getSegment().getEnd().getY(), DEFAULT_PRECISION))
        {
            // Reached when start, both controls and end all compare equal after MathUtil.round
            // with DEFAULT_PRECISION, so such a curve becomes a single lineTo.
            currentPath.lineTo(i.getSegment().getEnd().getX(), i.getSegment().getEnd().getY());
            lastPoint = i.getSegment().getEnd();
            return;
        }

        currentPath.curveTo(i.getSegment().getControl1().getX(), i.getSegment().getControl1().getY(),
                i.getSegment().getControl2().getX(), i.getSegment().getControl2().getY(),
                i.getSegment().getEnd().getX(), i.getSegment().getEnd().getY());
        lastPoint = i.getSegment().getEnd();
    }

    /**
     * Null until a PathElement2 has been visited, in either mode.
     */
    public GeneralPath getPath()
    {
        if (this.collecting)
            return this.combinedPath;
        return this.currentPath;
    }

    /**
     * Passes the six matrix elements in order to AffineTransform's (m00, m10, m01, m11, m02, m12)
     * constructor, so the last two are the translation.
     */
    static AffineTransform toAffineTransform(AffineMatrix i)
    {
        return new AffineTransform(
                i.getElements()[0], i.getElements()[1],
                i.getElements()[2], i.getElements()[3],
                i.getElements()[4], i.getElements()[5]);
    }

}
