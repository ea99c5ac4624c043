package com.aspose.page.internal.postscript;

import java.awt.geom.Arc2D;
import java.io.Serializable;

/**
 * The arc operator is similar to <code>arcn</code> except that it constructs a
 * counterclockwise arc, making angle2 greater than or equal to angle1.
 * A zero radius adds nothing to the path.
 */
class ArcOperator extends PsOperator2 implements Serializable {
    ArcOperator() {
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

        while (angle1 > angle2) {
            angle2 += 360d;
        }

        if (radius == 0) {
            return true;
        }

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
    public String getName() { return "arc"; }
}
