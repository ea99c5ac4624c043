/*
 * Maps a point through the current transform, or through a matrix operand when one sits above the
 * two numbers, and pushes the resulting x then y; any other operand layout reports a type check.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * transform: x y transform (or x y matrix transform) pushes the point transformed by the CTM or the matrix operand.
 */
class TransposeOperator extends OperatorTable implements Serializable {

    TransposeOperator() {
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        double x, y;
        AffineTransform matrix;
        // The operand type list accepts any object, so the two allowed layouts are told apart
        // here.
        if (context.matchesTop(PsNumber.class, PsNumber.class)) {
            y = context.popNumber().doubleValue();
            x = context.popNumber().doubleValue();
            matrix = context.getGraphicsState().getTransform();
        } else if (context.matchesTop(PsNumber.class, PsNumber.class, PsArray.class)) {
            double[] values = context.popArray().toMatrix();
            y = context.popNumber().doubleValue();
            x = context.popNumber().doubleValue();
            // The array order [a b c d tx ty] matches AffineTransform's flat-matrix constructor;
            // e.g. [2 0 0 2 10 0] maps (3, 4) to (16, 8).
            matrix = new AffineTransform(values);
        } else {
            handleStopped(context, new PsTypeCheckError());
            return true;
        }
        Point2D point = matrix.transform(new Point2D.Double(x, y), null);
        context.pushDouble(point.getX());
        context.pushDouble(point.getY());
        return true;
    }

    @Override
    public String getName() {
        return "transform";
    }
}
