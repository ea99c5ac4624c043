package com.aspose.page.internal.postscript;

import java.awt.Color;
import java.io.Serializable;

/**
 * Implements sethsbcolor. It converts hue, saturation and brightness to RGB with Color.HSBtoRGB
 * and sets DeviceRGB with the result.
 */
class SetHsbColorOperator extends PsOperatorSet2 implements Serializable
{
    SetHsbColorOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class, PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Brightness is on top, so the operands are popped in reverse order.
        PsNumber b = context.popNumber();
        PsNumber s = context.popNumber();
        PsNumber h = context.popNumber();

        context.getGraphicsState().setColorSpace("DeviceRGB");
        Color color = new Color(Color.HSBtoRGB(h.floatValue(), s.floatValue(), b.floatValue()));
        // getColorComponents gives three floats in 0..1: h 0, s 1, b 1 yields 1, 0, 0.
        context.getGraphicsState().setColorComponents(color.getColorComponents(null));
        return true;
    }

    @Override
    public String getName()
    {
        return "sethsbcolor";
    }
}
