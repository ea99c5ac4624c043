/*
 * Registers the cshow operator. It declares an array and a string as operands, but running it only
 * reports an unimplemented error through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class CShowOperator extends PsFontLoader implements Serializable {
    CShowOperator() {
        operandTypes = new Class[]{PsArray.class, PsString.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        handleStopped(inter, new UnimplementedError());
        return true;
    }

    @Override
    public String getName() {
        return "cshow";
    }
}
