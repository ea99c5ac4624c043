/*
 * Implements pathforall as a loop driven by the execution stack. The first execute runs on an
 * instance with no shape: it checks for four procedure arrays, pops them, and clones the current
 * path. It then pops the top of the execution stack and pushes a new instance that holds the clone
 * and the procedures. Each later execute of that instance reads one segment, pushes its
 * coordinates onto the operand stack, pushes the matching procedure onto the execution stack,
 * advances the iterator and returns false. Once the iterator is done, execute returns true.
 */
package com.aspose.page.internal.postscript;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.io.Serializable;

class PathForAllOp extends PsOperator2 implements LoopContext, Serializable
{

    /**
     * Null only on the instance that starts the loop; a non-null shape marks a running iteration.
     */
    private Shape shape = null;
    private PsArray moveToOp, lineToOp, curveToOp, closePathOp;
    /**
     * Created once in the constructor with an identity transform, so coordinates come from the
     * cloned path untransformed.
     */
    private PathIterator pathIterator;
    /**
     * Six slots, the most that currentSegment fills (the three points of a cubic segment).
     */
    private double coords[];

    private PathForAllOp(Shape shape, PsArray moveToOp, PsArray lineToOp, PsArray curveToOp, PsArray closePathOp)
    {
        this.shape = shape;
        this.moveToOp = moveToOp;
        this.lineToOp = lineToOp;
        this.curveToOp = curveToOp;
        this.closePathOp = closePathOp;
        this.pathIterator = this.shape.getPathIterator(new AffineTransform());
        this.coords = new double[6];
    }

    public PathForAllOp(){}

    @Override
    public boolean execute(ExecutionContext context)
    {
        if (shape == null)
        {
            // From the bottom, the operands are the moveto, lineto, curveto and closepath
            // procedures, so they are popped in reverse order.
            if (!context.matchesTop(PsArray.class, PsArray.class, PsArray.class, PsArray.class))
            {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }

            PsArray closePathArg = context.popArray();
            PsArray curveToArg = context.popArray();
            PsArray lineToArg = context.popArray();
            PsArray moveToArg = context.popArray();

            Shape path = (Shape) context.getGraphicsState().getPath().clone();
            context.getExecutionStack().pop();
            context.getExecutionStack().push(new PathForAllOp(path, moveToArg, lineToArg, curveToArg, closePathArg));

            return false;
        }
        else if (pathIterator.isDone())
        {
            return true;
        }
        else
        {
            // Quadratic segments fall through to the default case and end the loop with a
            // range-check error.
            int code = pathIterator.currentSegment(coords);
            switch (code)
            {
                case PathIterator.SEG_MOVETO:
                    context.pushDouble(coords[0]);
                    context.pushDouble(coords[1]);
                    // Coordinates go onto the operand stack before the procedure is scheduled, so
                    // the procedure finds them on top.
                    context.getExecutionStack().push(moveToOp);
                    break;
                case PathIterator.SEG_LINETO:
                    context.pushDouble(coords[0]);
                    context.pushDouble(coords[1]);
                    context.getExecutionStack().push(lineToOp);
                    break;
                case PathIterator.SEG_CUBICTO:
                    context.pushDouble(coords[0]);
                    context.pushDouble(coords[1]);
                    context.pushDouble(coords[2]);
                    context.pushDouble(coords[3]);
                    context.pushDouble(coords[4]);
                    context.pushDouble(coords[5]);
                    context.getExecutionStack().push(curveToOp);
                    break;
                case PathIterator.SEG_CLOSE:
                    context.getExecutionStack().push(closePathOp);
                    break;
                default:
                    handleStopped(context, new RangeCheckError());
                    return true;
            }
            // Advancing after scheduling means the next execute of this instance handles the
            // following segment.
            pathIterator.next();
            return false;
        }
    }

    @Override
    public String getName()
    {
        return "pathforall";
    }
}
