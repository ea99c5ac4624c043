package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements setcolorscreen. It declares no operand types and only signals UnimplementedError
 * through handleStopped.
 */
class SetColorScreenOperator extends HalftoneOperators implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {
        handleStopped(context, new UnimplementedError());
        return true;
    }

    @Override
    public String getName()
    {
        return "setcolorscreen";
    }
}
