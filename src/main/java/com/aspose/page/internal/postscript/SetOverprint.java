/*
 * Implements setoverprint as part of the halftone operator group, declaring one boolean operand in
 * operandTypes; execute always returns true after updating the graphics state.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetOverprint extends HalftoneOperators implements Serializable {

    SetOverprint() {
        operandTypes = new Class[]{PsBoolean.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The popped boolean becomes the graphics state's overprint parameter.
        context.getGraphicsState().setOverprint(context.popBoolean().getValue());
        return true;
    }

    @Override
    public String getName() {
        return "setoverprint";
    }
}
