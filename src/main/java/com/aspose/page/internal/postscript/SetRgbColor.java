/*
 * Implements setrgbcolor, declaring three numeric operands. The graphics state's color space is
 * switched to DeviceRGB first, and then the inherited setRgb handles the operands.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetRgbColor extends PsOperatorSet2 implements Serializable {

    SetRgbColor() {
        operandTypes = new Class[]{PsNumber.class, PsNumber.class, PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        context.getGraphicsState().setColorSpace("DeviceRGB");
        setRgb(context);
        return true;
    }

    @Override
    public String getName() {
        return "setrgbcolor";
    }
}
