/*
 * Implements settransfer within the halftone operator group: the popped array, the transfer
 * procedure, is stored unchanged in the graphics state, and execute returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetTransfer extends HalftoneOperators implements Serializable {

    SetTransfer() {
        operandTypes = new Class[]{PsArray.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsArray t = context.popArray();
        context.getGraphicsState().setTransfer(t);
        return true;
    }

    @Override
    public String getName() {
        return "settransfer";
    }
}
