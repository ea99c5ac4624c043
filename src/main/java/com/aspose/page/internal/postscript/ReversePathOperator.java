/*
 * Implements reversepath. It walks a copy of the current path, records each subpath's points on a
 * LIFO stack, and replays them into a new current path so each subpath runs from its last point to
 * its first. replayStack empties that shared stack. The stack holds command names and coordinates
 * interleaved, so each pop gives a command followed by its arguments.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.Serializable;
import java.util.LinkedList;

class ReversePathOperator extends PsOperator2 implements Serializable {
    /**
     * Reused buffer that PathIterator.currentSegment fills on each step.
     */
    private float coords[] = new float[6];
    private LinkedList<Object> stack;

    private void replayStack(GeneralPath path) {
        while (stack.size() > 0) {
            // Each pop gives a command name and then its coordinates, x before y, because they
            // were pushed in the opposite order.
            String cmd = (String) stack.pop();

            if (cmd.equals("moveto"))
                path.moveTo(((Float) stack.pop()).floatValue(), ((Float) stack.pop()).floatValue());
            else if (cmd.equals("lineto"))
                path.lineTo(((Float) stack.pop()).floatValue(), ((Float) stack.pop()).floatValue());
            else
                path.curveTo(((Float) stack.pop()).floatValue(), ((Float) stack.pop()).floatValue(),
                        ((Float) stack.pop()).floatValue(), ((Float) stack.pop()).floatValue(),
                        ((Float) stack.pop()).floatValue(), ((Float) stack.pop()).floatValue());
        }
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        stack = new LinkedList<Object>();
        // The iterator walks a clone taken before newPath is called, using an identity transform
        // so the coordinates are unchanged.
        PathIterator it = ((GeneralPath) inter.getGraphicsState().getPath().clone()).getPathIterator(new AffineTransform());
        GeneralPath newPath = inter.getGraphicsState().newPath();

        while (!it.isDone()) {
            int type = it.currentSegment(coords);

            switch (type) {
                case PathIterator.SEG_MOVETO:
                    // an open subpath is still pending: emit it reversed first
                    if (!stack.isEmpty()) {
                        stack.push("moveto");
                        replayStack(newPath);
                    }
                    // A moveto pushes its point without a command, so the next segment's command
                    // labels the previous point. For example, moveto A then lineto B replays as
                    // moveto B then lineto A.
                    stack.push(new Float(coords[1]));
                    stack.push(new Float(coords[0]));
                    break;
                case PathIterator.SEG_LINETO:
                    stack.push("lineto");
                    stack.push(new Float(coords[1]));
                    stack.push(new Float(coords[0]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    stack.push(new Float(coords[1]));
                    stack.push(new Float(coords[0]));
                    stack.push(new Float(coords[3]));
                    stack.push(new Float(coords[2]));
                    stack.push("curveto");
                    stack.push(new Float(coords[5]));
                    stack.push(new Float(coords[4]));
                    break;
                case PathIterator.SEG_CLOSE:
                    // A closed subpath is replayed reversed, and the new subpath is closed as
                    // well.
                    stack.push("moveto");
                    replayStack(newPath);
                    newPath.closePath();
                    break;

                default:
                    // A quadratic segment reaches this branch and is reported as a range check.
                    handleStopped(inter, new RangeCheckError());
                    return true;
            }

            it.next();
        }

        // emit a trailing open subpath
        if (!stack.isEmpty()) {
            stack.push("moveto");
            replayStack(newPath);
        }

        return true;
    }

    @Override
    public String getName() {
        return "reversepath";
    }
}
