/*
 * Implements rectclip. It passes either one rectangle given as four numbers or the rectangles
 * listed in an array to the graphics state's setClip, then calls newPath. The declared operand is
 * any object, and the real forms are matched inside execute.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

class RectClipOperator extends PsOperator2 implements Serializable {
    RectClipOperator() {
        operandTypes = new Class[]{PsObject.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        // Four numbers on top take priority over the array form. They are popped in reverse order,
        // height first.
        boolean stackOk = inter.matchesTop(new Class[]{PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class});
        // x y width height rectclip
        if (stackOk) {
            double height = inter.popNumber().doubleValue();
            double width = inter.popNumber().doubleValue();
            double y = inter.popNumber().doubleValue();
            double x = inter.popNumber().doubleValue();
            Rectangle2D rect = new Rectangle2D.Double(x, y, width, height);
            if ((rect.getWidth() == 0) && (rect.getHeight() == 0)) {
                inter.getGraphicsState().setClip(rect);
                inter.getGraphicsState().newPath();
                return true;
            }
            inter.getGraphicsState().setClip(rect);
            inter.getGraphicsState().newPath();
        }
        // array rectclip
        else if (inter.matchesTop(PsArray.class))
        {
            PsArray array = inter.popArray();
            GeneralPath gp = new GeneralPath();
            // Each group of four numbers becomes one rectangle appended to a single path, and
            // leftover elements are ignored: 9 elements give 2 rectangles.
            for (int i = 0; i < array.size() / 4; i++) {
                double x = ((PsNumber)array.get(i * 4)).doubleValue();
                double y = ((PsNumber)array.get(i * 4 + 1)).doubleValue();
                double width = ((PsNumber)array.get(i * 4 + 2)).doubleValue();
                double height = ((PsNumber)array.get(i * 4 + 3)).doubleValue();
                gp.append(new Rectangle2D.Double(x, y, width, height), false);
            }
            inter.getGraphicsState().setClip(gp);
            inter.getGraphicsState().newPath();
        } else {
            // Any other operand on top is a type check.
            handleStopped(inter, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() {
        return "rectclip";
    }
}
