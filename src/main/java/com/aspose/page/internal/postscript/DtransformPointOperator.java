/*
 * Implements itransform. It accepts either x y, which uses the current transformation matrix, or x
 * y matrix, which uses the six-element array. It pushes the point mapped by the inverse of that
 * matrix.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * itransform: x y itransform (or x y matrix itransform) pushes the point transformed by the inverse of the CTM or of the matrix operand.
 */
class DtransformPointOperator extends OperatorTable implements Serializable {

    DtransformPointOperator() {
        // Only one generic operand type is declared; execute itself tells the two operand forms
        // apart.
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        double x, y;
        AffineTransform matrix;
        // The x y form is tried first, so two numbers on top always use the CTM.
        if (context.matchesTop(PsNumber.class, PsNumber.class)) {
            y = context.popNumber().doubleValue();
            x = context.popNumber().doubleValue();
            matrix = context.getGraphicsState().getTransform();
        } else if (context.matchesTop(PsNumber.class, PsNumber.class, PsArray.class)) {
            // The array is on top and is popped before the numbers; its a b c d tx ty order is the
            // order AffineTransform's array constructor expects.
            double[] values = context.popArray().toMatrix();
            y = context.popNumber().doubleValue();
            x = context.popNumber().doubleValue();
            matrix = new AffineTransform(values);
        } else {
            handleStopped(context, new PsTypeCheckError());
            return true;
        }
        try {
            // E.g. matrix [2 0 0 2 10 10] and point 30 50 give (30-10)/2 = 10 and (50-10)/2 = 20.
            Point2D point = matrix.createInverse().transform(new Point2D.Double(x, y), null);
            context.pushDouble(point.getX());
            context.pushDouble(point.getY());
        } catch (NoninvertibleTransformException e) {
            // A singular matrix gives undefinedresult, with the operands already popped.
            handleStopped(context, new UndefinedResultError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "itransform";
    }
}
