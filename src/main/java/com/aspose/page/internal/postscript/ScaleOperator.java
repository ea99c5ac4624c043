/*
 * Implements scale, chosen by what is on top: two numbers scale the current transformation, two
 * numbers plus a matrix fill the matrix and push it back, and anything else is a typecheck.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  ScaleOperator extends OperatorTable implements Serializable {

    ScaleOperator() {
        this.operandTypes = new Class[] {PsObject.class};
    }

    @Override
    public String getName() { return "scale"; }

    @Override
    public boolean execute(ExecutionContext context) {
        if(context.matchesTop(PsNumber.class, PsNumber.class)){
            // The y factor lies on top, so it is popped before x.
            double my = context.popNumber().doubleValue();
            double mx = context.popNumber().doubleValue();
            context.getGraphicsState().scale(mx, my);
        } else
        if(context.matchesTop(PsNumber.class, PsNumber.class, PsProcedure.class)){
            PsProcedure mc = context.popProcedure();
            if(mc.length() >= 6){
                // The number nearer the top goes to element 3 and the deeper one to element 0, so
                // 2 3 matrix scale yields [2 0 0 3 0 0].
                PsNumber mx = context.popNumber();

                mc.setNumber(0, context.popNumber());
                mc.setInteger(1, 0);
                mc.setInteger(2, 0);
                mc.setNumber(3, mx);
                mc.setInteger(4, 0);
                mc.setInteger(5, 0);

                context.push(mc);
            } else {
                handleStopped(context, new RangeCheckError());
            }
        } else {
            handleStopped(context, new PsTypeCheckError());
        }

        return true;
    }
}
