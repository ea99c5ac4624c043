/*
 * Implements rectfill. It fills either one rectangle given as x, y, width and height, or every
 * rectangle listed in an array of numbers, filling each one separately. Each rectangle is put into
 * a fresh current path, filled through the graphics state, and the path is then cleared, so the
 * caller's current path does not survive.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

class RectFillOperator extends PsOperatorGroup implements Serializable {
    RectFillOperator() {
        operandTypes = new Class[]{PsObject.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        if (inter.matchesTop(new Class[]{PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class})) {
            double height = inter.popNumber().doubleValue();
            double width = inter.popNumber().doubleValue();
            double y = inter.popNumber().doubleValue();
            double x = inter.popNumber().doubleValue();

            // Negative extents are flipped so the rectangle covers the same area: y 10 with height
            // -4 becomes y 6 with height 4.
            if (height < 0) {
                y = y + height;
                height = -height;
            }

            if (width < 0) {
                x = x + width;
                width = -width;
            }

            Rectangle2D rect = new Rectangle2D.Double(x, y, width, height);
            inter.getGraphicsState().newPath();
            inter.getGraphicsState().getPath().append(rect, false);
            inter.getGraphicsState().fill(inter);
            inter.getGraphicsState().newPath();
        } else if (inter.matchesTop(new Class[]{PsArray.class})) {
            PsArray array = inter.popArray();

            // Array elements are read four at a time, and one to three leftover elements are
            // ignored. Every element used must be a PsNumber, or the cast fails.
            for (int i = 0; i < array.size() / 4; i++) {
                double x = ((PsNumber)array.get(i * 4)).doubleValue();
                double y = ((PsNumber)array.get(i * 4 + 1)).doubleValue();
                double width = ((PsNumber)array.get(i * 4 + 2)).doubleValue();
                double height = ((PsNumber)array.get(i * 4 + 3)).doubleValue();

                if (height < 0) {
                    y = y + height;
                    height = -height;
                }

                if (width < 0) {
                    x = x + width;
                    width = -width;
                }

                Rectangle2D rect = new Rectangle2D.Double(x, y, width, height);
                inter.getGraphicsState().newPath();
                inter.getGraphicsState().getPath().append(rect, false);
                inter.getGraphicsState().fill(inter);
                inter.getGraphicsState().newPath();
            }
        } else {
            // Any other operand on top is a type check.
            handleStopped(inter, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "rectfill";
    }
}
