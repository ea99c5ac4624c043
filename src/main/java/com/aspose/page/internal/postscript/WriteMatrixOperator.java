package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * translate: tx ty translate moves the origin of user space; tx ty matrix translate fills the
 * matrix with the translation and pushes it, leaving the graphics state alone.
 */
class WriteMatrixOperator extends OperatorTable implements Serializable {

    WriteMatrixOperator() {
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        if (context.matchesTop(PsNumber.class, PsNumber.class)) {
            double ty = context.popNumber().doubleValue();
            double tx = context.popNumber().doubleValue();
            context.getGraphicsState().translate(tx, ty);
        } else if (context.matchesTop(PsNumber.class, PsNumber.class, PsArray.class)) {
            PsArray matrix = context.popArray();
            if (matrix.length() < 6) {
                handleStopped(context, new RangeCheckError());
                return true;
            }
            double ty = context.popNumber().doubleValue();
            double tx = context.popNumber().doubleValue();
            matrix.setValues(new double[] { 1, 0, 0, 1, tx, ty });
            context.push(matrix);
        } else {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "translate";
    }
}
