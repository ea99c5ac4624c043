/*
 * Walks a path element and reports whether its segments chain up. Each new subpath must begin
 * where the previous segment ended, and the last end must equal the first start. A closed element
 * counts as unchanged whatever its points are. ShapeWriter keeps the element's own brush only when
 * this returns true.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;

public class TransformChecker extends EmptyVisitor
{

    private PointF startState = new PointF();

    private PointF currentState = new PointF();

    private PointF endState = new PointF();

    /**
     * Set on entering the element and cleared by the next segment, which records the element's
     * start point.
     */
    private boolean sawPlacement;

    /**
     * Set on entering a subpath; the next segment compares its start against the previous end.
     */
    private boolean sawTransform;

    private boolean unchanged = true;

    private TransformChecker()
    {
    }

    public static boolean isUnchanged(PathElement2 pElement)
    {
        TransformChecker tChecker = new TransformChecker();
        pElement.accept(tChecker);
        return tChecker.unchanged || pElement.isClosed();
    }

    @Override
    public void visit(PathElement2 pElement)
    {
        this.sawPlacement = true;
    }

    @Override
    public void visit(Subpath subpath)
    {
        this.sawTransform = true;
    }

    @Override
    public void visit(Bitmap image)
    {
        // An empty point list returns before the flags are cleared, so they carry over to the next
        // segment.
        if (image.getPoints().size() <= 0)
        {
            return;
        }
        if (this.sawPlacement)
        {
            this.startState.copyFrom(image.getPoints().get(0));
            this.currentState.copyFrom(this.startState);
        }
        if (this.sawTransform && !this.sawPlacement)
        {
            this.currentState.copyFrom(image.getPoints().get(0));
            // A segment that begins a new subpath must start at the previous end, for example
            // (5,5) after an end at (5,5). Because of &=, one mismatch keeps unchanged false for
            // good.
            this.unchanged &= this.endState.equals(this.currentState.copy());
        }
        this.sawPlacement = false;
        this.sawTransform = false;
        this.endState.copyFrom(image.getPoints().get(image.getPoints().size() - 1));
    }

    @Override
    public void visit(BezierAnnotation visitable)
    {
        if (this.sawPlacement)
        {
            this.startState.copyFrom(visitable.getPath().getStart());
            this.currentState.copyFrom(this.startState);
        }
        if (this.sawTransform && !this.sawPlacement)
        {
            this.currentState.copyFrom(visitable.getPath().getStart());
            this.unchanged &= this.endState.equals(this.currentState.copy());
        }
        this.sawPlacement = false;
        this.sawTransform = false;
        this.endState.copyFrom(visitable.getPath().getEnd());
    }

    @Override
    public void leave(Subpath visitable)
    {
        if (visitable.isClosed())
        {
            // currentState holds the subpath's start, so a closed subpath's end becomes that start
            // for the next comparison.
            this.endState.copyFrom(this.currentState);
        }
    }

    @Override
    public void leave(PathElement2 visitable)
    {
        this.unchanged &= this.endState.equals(this.startState.copy());
    }
}
