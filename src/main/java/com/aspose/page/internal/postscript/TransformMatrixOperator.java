/*
 * Sets the matrix operand's values to the identity [1 0 0 1 0 0] and pushes the same array object
 * back; an array shorter than six elements reports a range check through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * identmatrix: fills the matrix operand with the identity matrix and pushes it back.
 */
class TransformMatrixOperator extends OperatorTable implements Serializable {

    TransformMatrixOperator() {
        operandTypes = new Class[] { PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsArray matrix = context.popArray();
        if (matrix.length() < 6) {
            handleStopped(context, new RangeCheckError());
            return true;
        }
        matrix.setValues(new double[] { 1, 0, 0, 1, 0, 0 });
        context.push(matrix);
        return true;
    }

    @Override
    public String getName() {
        return "identmatrix";
    }
}
