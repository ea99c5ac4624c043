/*
 * Appends a clockwise arc to the current path of the graphics state. The five numbers are popped
 * in reverse order, so the stack holds x y radius angle1 angle2, with angle2 on top. The angles
 * are then turned into a start and an extent for a Java Arc2D.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Arc2D;
import java.io.Serializable;

/**
 * Appends a clockwise arc to the current path. <code>angle2</code> is reduced
 * by full turns until it no longer exceeds <code>angle1</code>.
 */
class ArcnOperator extends PsOperator2 implements Serializable {
    ArcnOperator() {
        operandTypes =
            new Class[] {
                PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class
            };
    }

    @Override
    public boolean execute(ExecutionContext ctx) {
        double angle2 = ctx.popNumber().doubleValue();
        double angle1 = ctx.popNumber().doubleValue();
        double radius = ctx.popNumber().doubleValue();
        double y = ctx.popNumber().doubleValue();
        double x = ctx.popNumber().doubleValue();

        // Lowers angle2 by full turns until it is at most angle1, so the sweep is never positive.
        // Example: angle1 = 0 and angle2 = 90 give angle2 = -270.
        while (angle2 > angle1) {
            angle2 -= 360d;
        }

        // Arc2D measures angles in the opposite direction to these PostScript angles, so both
        // start and extent are negated. With the example the extent is 270. Passing true to append
        // joins the arc to the existing path.
        Arc2D.Double shape = new Arc2D.Double();
        shape.setArcByCenter(
            x, y,
            radius,
            -angle1, -(angle2 - angle1),
            Arc2D.OPEN);

        ctx.getGraphicsState().getPath().append(shape, true);

        return true;
    }

    @Override
    public String getName() { return "arcn"; }
}
