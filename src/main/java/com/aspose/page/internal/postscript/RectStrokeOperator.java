/*
 * Implements rectstroke in four forms: four numbers, four numbers plus a matrix, an array of
 * numbers plus a matrix, or an array alone. Every form goes through strokeRect, which hands the
 * graphics state's stroke the matrix as an AffineTransform, or null when no matrix is given.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

class RectStrokeOperator extends PsOperatorGroup implements Serializable {
    RectStrokeOperator() {
        operandTypes = new Class[]{PsObject.class};
    }

    /**
     * Flips a negative width or height by moving the origin (x 5 with width -3 becomes x 2 with
     * width 3), then strokes the rectangle with the given transform.
     */
    private static void strokeRect(ExecutionContext context, double x, double y, double width, double height, AffineTransform transform) {
        if (width < 0) {
            x = x + width;
            width = -width;
        }

        if (height < 0) {
            y = y + height;
            height = -height;
        }

        Rectangle2D.Double rect = new Rectangle2D.Double(x, y, width, height);
        context.getGraphicsState().stroke(rect, transform);
    }

    private static void strokeRects(ExecutionContext context, PsArray array, AffineTransform transform) {
        // Reads the array in groups of four numbers and skips leftover elements that do not
        // complete a group.
        for (int i = 0; i < array.size() / 4; i++) {
            double x = ((PsNumber)array.get(i * 4)).doubleValue();
            double y = ((PsNumber)array.get(i * 4 + 1)).doubleValue();
            double width = ((PsNumber)array.get(i * 4 + 2)).doubleValue();
            double height = ((PsNumber)array.get(i * 4 + 3)).doubleValue();
            strokeRect(context, x, y, width, height, transform);
        }
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // rectstroke
        if (context.matchesTop(new Class[]{PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class})) {
            double height = context.popNumber().doubleValue();
            double width = context.popNumber().doubleValue();
            double y = context.popNumber().doubleValue();
            double x = context.popNumber().doubleValue();

            strokeRect(context, x, y, width, height, null);
        }
        // matrix rectstroke
        else if (context.matchesTop(new Class[]{PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsArray.class})) {
            // The matrix is popped before the rectangle numbers because it sits on top of the
            // stack.
            PsArray matrix = context.popArray();

            // build the transform from the matrix
            AffineTransform trans = new AffineTransform(matrix.toMatrix());

            double height = context.popNumber().doubleValue();
            double width = context.popNumber().doubleValue();
            double y = context.popNumber().doubleValue();
            double x = context.popNumber().doubleValue();

            strokeRect(context, x, y, width, height, trans);
        }
        // array matrix rectstroke
        else if (context.matchesTop(new Class[]{PsArray.class, PsArray.class})) {
            PsArray matrix = context.popArray();
            // build the transform from the matrix
            AffineTransform trans = new AffineTransform(matrix.toMatrix());
            // now stroke all the rects.
            strokeRects(context, context.popArray(), trans);
        } else if (context.matchesTop(new Class[]{PsArray.class})) {
            // An array alone strokes its rectangles without any transform.
            strokeRects(context, context.popArray(), null);
        } else {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "rectstroke";
    }
}
