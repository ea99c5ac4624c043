/*
 * Implements rotate in two forms, chosen by what is on top because the declared operand type
 * accepts anything. An angle alone rotates the current transformation. An angle with a matrix on
 * top fills that matrix with the rotation and pushes it back; anything else is a typecheck.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  RotateOperator extends OperatorTable implements Serializable {

    RotateOperator() {
        this.operandTypes = new Class[] {PsObject.class};
    }

    @Override
    public String getName() { return "rotate"; }

    @Override
    public boolean execute(ExecutionContext context) {
        if(context.matchesTop(PsNumber.class)){
            double angle =  (context.popNumber()).doubleValue();
            context.getGraphicsState().rotate(Math.toRadians(angle));
        } else
        if(context.matchesTop(PsNumber.class, PsProcedure.class)){
            PsProcedure mc = context.popProcedure();

            // Needs at least six elements; e.g. angle 90 gives sin 1 and cos only near 0 in
            // floating point, so the result is roughly [0 1 -1 0 0 0].
            if(mc.length() >= 6) {
                double radians = Math.toRadians((context.popNumber()).doubleValue());
                double sin = Math.sin(radians);
                double cos = Math.cos(radians);

                mc.setReal(0, cos);
                mc.setReal(1, sin);
                mc.setReal(2, -sin);
                mc.setReal(3, cos);
                mc.setInteger(4, 0);
                mc.setInteger(5, 0);

                context.push(mc);
            } else {
                handleStopped(context, new RangeCheckError());
            }
        }  else {
            handleStopped(context, new PsTypeCheckError());
        }

        return true;
    }
}
