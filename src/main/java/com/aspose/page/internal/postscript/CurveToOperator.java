package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Appends a B&#xE9;zier cubic section to the current path between the current
 * point and the new point <code>(x3,&nbsp;y3)</code>, using <code>(x1,&nbsp;y1)
 * </code> and <code>(x2,&nbsp;y2)</code> as the B&#xE9;zier control points.
 * The new current point is <code>(x3,&nbsp;y3)</code>.
 */
class CurveToOperator extends PsOperator2 implements Serializable {
    CurveToOperator() {
        operandTypes =
            new Class[]{
                    PsNumber.class, PsNumber.class,
                    PsNumber.class, PsNumber.class,
                    PsNumber.class, PsNumber.class
            };
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        if (ctx.getGraphicsState().getCurrentPoint() == null) {
            handleStopped(ctx, new NoCurrentPointOperator());
        }
        else
        {
	        float y3 = ctx.popNumber().floatValue();
	        float x3 = ctx.popNumber().floatValue();

	        float y2 = ctx.popNumber().floatValue();
	        float x2 = ctx.popNumber().floatValue();

	        float y1 = ctx.popNumber().floatValue();
	        float x1 = ctx.popNumber().floatValue();

	        ctx.getGraphicsState().getPath().curveTo(
	            x1, y1,
	            x2, y2,
	            x3, y3);
        }

        return true;
    }

    @Override
    public String getName() { return "curveto"; }
}
