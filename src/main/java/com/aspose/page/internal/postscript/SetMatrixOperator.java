package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * Implements setmatrix. It replaces the current transform with the popped matrix.
 */
class SetMatrixOperator extends OperatorTable implements Serializable
{
    SetMatrixOperator()
    {
        operandTypes = new Class[]
        { PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsArray aNewCtm = context.popArray();
        // AffineTransform reads the array as m00 m10 m01 m11 m02 m12, the order of a PostScript
        // matrix, so [1 0 0 1 72 72] translates by 72 in x and y.
        AffineTransform a = new AffineTransform(aNewCtm.toDoubleArray());
        context.getGraphicsState().setTransform(a);
        return true;
    }

    @Override
    public String getName()
    {
        return "setmatrix";
    }

}
