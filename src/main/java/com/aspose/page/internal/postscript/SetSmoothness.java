/*
 * Implements setsmoothness within the halftone operator group: one numeric operand is popped and
 * stored as a float in the graphics state's smoothness before returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetSmoothness extends HalftoneOperators implements Serializable {

    SetSmoothness() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsNumber smoothness = context.popNumber();
        context.getGraphicsState().setSmoothness(smoothness.floatValue());
        return true;
    }

    @Override
    public String getName() {
        return "setsmoothness";
    }
}
