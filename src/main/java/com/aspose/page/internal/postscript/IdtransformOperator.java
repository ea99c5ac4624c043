/*
 * Implements idtransform. It pops a distance dx dy, optionally followed by a matrix array, then
 * pushes that distance mapped through the inverse of either the given matrix or the current
 * transform. The translation is ignored.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.io.Serializable;

class IdtransformOperator extends OperatorTable implements Serializable {

    IdtransformOperator() {
        operandTypes = new Class[]{PsObject.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        double ty, tx;
        AffineTransform matrix;

        // The two-number case is tested first; when an array is on top, this test fails and the
        // second branch handles it.
        if (context.matchesTop(PsNumber.class, PsNumber.class)) {
            ty = context.popNumber().doubleValue();
            tx = context.popNumber().doubleValue();
            matrix = context.getGraphicsState().getTransform();
        } else if (context.matchesTop(PsNumber.class, PsNumber.class,
                PsArray.class)) {

            double[] arr = context.popArray().toDoubleArray();

            ty = context.popNumber().doubleValue();
            tx = context.popNumber().doubleValue();

            // The array's values are read in AffineTransform's flat order: m00, m10, m01, m11,
            // m02, m12.
            matrix = new AffineTransform(arr);

        } else {
            handleStopped(context, new PsTypeCheckError());
            return true;
        }

        try {
            matrix = matrix.createInverse();
            // deltaTransform skips the translation; for example, the inverse of a scale of 2 maps
            // the distance (4, 6) to (2, 3).
            Point2D d = matrix.deltaTransform(new Point2D.Double(tx, ty),
                    null);
            context.pushDouble(d.getX());
            context.pushDouble(d.getY());

        } catch (NoninvertibleTransformException e) {
            // A singular matrix such as [0 0 0 0 0 0] has no inverse, so nothing is pushed and the
            // operands stay consumed.
            handleStopped(context, new UndefinedResultError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "idtransform";
    }

}
