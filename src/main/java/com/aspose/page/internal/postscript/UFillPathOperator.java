/*
 * Builds an executable procedure that redraws the current path: optionally ucache, the path's
 * bounding box with setbbox, then one group of coordinates and an operator per segment. Operators
 * are looked up by name in the system dictionary, and coordinates are wrapped as reals by the add
 * helper. The current point and subpath start are tracked while walking the path so quadratic
 * segments can be rewritten as cubic curveto calls.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * upath: bool upath pushes a user path describing the current path: its bounding box (setbbox)
 * then its moveto, lineto, curveto and closepath operations; true puts ucache first.
 */
class UFillPathOperator extends PsOperator2 implements Serializable {

    UFillPathOperator() {
        operandTypes = new Class[] { PsBoolean.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        boolean cache = context.popBoolean().getValue();
        GraphicsState2 state = context.getGraphicsState();
        PsDictionary system = context.getDictStack().getSystemDict();
        List<PsObject> items = new ArrayList<PsObject>();
        if (cache) {
            items.add(system.get("ucache"));
        }
        Rectangle2D box = state.getPath().getBounds2D();
        add(items, box.getMinX(), box.getMinY(), box.getMaxX(), box.getMaxY());
        items.add(system.get("setbbox"));
        double[] coords = new double[6];
        double curX = 0, curY = 0, startX = 0, startY = 0;
        for (PathIterator it = state.getPath().getPathIterator(null); !it.isDone(); it.next()) {
            switch (it.currentSegment(coords)) {
            case PathIterator.SEG_MOVETO:
                add(items, coords[0], coords[1]);
                items.add(system.get("moveto"));
                startX = curX = coords[0];
                startY = curY = coords[1];
                break;
            case PathIterator.SEG_LINETO:
                add(items, coords[0], coords[1]);
                items.add(system.get("lineto"));
                curX = coords[0];
                curY = coords[1];
                break;
            case PathIterator.SEG_QUADTO:
                // A quadratic with start P0, control Q and end P2 becomes a cubic with controls
                // P0+2/3(Q-P0) and P2+2/3(Q-P2); e.g. from (0,0) with Q (3,0) and end (3,3) this
                // gives curveto 2 0 3 1 3 3.
                add(items, curX + 2.0 / 3.0 * (coords[0] - curX), curY + 2.0 / 3.0 * (coords[1] - curY),
                        coords[2] + 2.0 / 3.0 * (coords[0] - coords[2]), coords[3] + 2.0 / 3.0 * (coords[1] - coords[3]),
                        coords[2], coords[3]);
                items.add(system.get("curveto"));
                curX = coords[2];
                curY = coords[3];
                break;
            case PathIterator.SEG_CUBICTO:
                add(items, coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                items.add(system.get("curveto"));
                curX = coords[4];
                curY = coords[5];
                break;
            // The remaining segment type is a close; the pen returns to the subpath start, which a
            // following quadratic would convert from.
            default:
                items.add(system.get("closepath"));
                curX = startX;
                curY = startY;
                break;
            }
        }
        // The procedure takes the context's global flag and is made executable before it is
        // pushed.
        PsProcedure userPath = new PsProcedure(items.toArray(new PsObject[items.size()]), context.isGlobal());
        userPath.setExecutable();
        context.push(userPath);
        return true;
    }

    private static void add(List<PsObject> items, double... values) {
        for (double value : values) {
            items.add(new PsReal(value));
        }
    }

    @Override
    public String getName() {
        return "upath";
    }
}
