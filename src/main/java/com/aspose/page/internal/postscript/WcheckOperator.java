/*
 * Implements wcheck: pops an access-controlled object and pushes the result of its isHigh check as
 * a boolean.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class WcheckOperator extends Level2Operators implements Serializable {

    WcheckOperator() {
        operandTypes = new Class[]{PsAccessObject.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The cast assumes the operand is a PsAccessObject, as declared in operandTypes.
        context.pushBoolean(((PsAccessObject) context.popObject()).isHigh());
        return true;
    }

    @Override
    public String getName() {
        return "wcheck";
    }
}
