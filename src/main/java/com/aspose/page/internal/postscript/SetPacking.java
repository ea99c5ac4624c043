/*
 * Implements setpacking: the popped boolean goes to the execution context's packing setting rather
 * than the graphics state, and execute returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetPacking extends OperatorSet implements Serializable {

    SetPacking() {
        operandTypes = new Class[]{PsBoolean.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        context.setPacking(context.popBoolean().getValue());
        return true;
    }

    @Override
    public String getName() {
        return "setpacking";
    }
}
