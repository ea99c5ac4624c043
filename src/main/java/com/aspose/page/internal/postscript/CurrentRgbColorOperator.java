/*
 * Converts the current color to DeviceRGB through the graphics state and pushes each component as
 * a separate number.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Pushes the components of the current color converted to
 * <code>DeviceRGB</code>.
 */
class CurrentRgbColorOperator extends PsOperatorSet2 implements Serializable {
    @Override
    public boolean execute(ExecutionContext ctx) {
        float[] comps = ctx.getGraphicsState().getColorComponents("DeviceRGB");
        // Pushes the components in array order, so the last component ends on top of the operand
        // stack.
        for (int x = 0; x < comps.length; x++) {
            ctx.push(comps[x]);
        }
        return true;
    }

    @Override
    public String getName() { return "currentrgbcolor"; }
}
