/*
 * Implements invertmatrix, which takes a source matrix and a destination object from the stack,
 * writes the inverse of the source's six values into the destination, and pushes the destination
 * back. A matrix that cannot be inverted raises undefinedresult.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.io.Serializable;

/**
 * The Class InvertMatrixOperator.
 */
class InvertMatrixOperator extends OperatorTable implements Serializable
{
    
    /**
     * Instantiates a new invert matrix operator.
     */
    InvertMatrixOperator()
    {
        // The destination is the upper operand, so it is listed second.
        operandTypes = new Class[] { PsArray.class, PsProcedure.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsProcedure result = context.popProcedure();
        PsArray matrix = context.popArray();
        try
        {
            // AffineTransform reads the six values in the order [a b c d tx ty]; createInverse
            // throws when the determinant ad minus bc is zero, for example [1 0 0 0 0 0].
            AffineTransform t = new AffineTransform(matrix.getValues()).createInverse();
            double[] values = new double[6];
            t.getMatrix(values);
            result.setMatrix(values);
            context.push(result);
        }
        catch (NoninvertibleTransformException e)
        {
            // Both operands are already popped at this point, so nothing is pushed back on
            // failure.
            handleStopped(context, new UndefinedResultError());
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName() {
        return "invertmatrix";
    }
}
