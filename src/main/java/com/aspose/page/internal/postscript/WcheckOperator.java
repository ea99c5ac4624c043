package com.aspose.page.internal.postscript;

import java.io.Serializable;

class WcheckOperator extends Level2Operators implements Serializable {

    WcheckOperator() {
        operandTypes = new Class[]{BooleanObject.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // The operand is inspected in place, not popped, so it stays below the pushed boolean.
        context.pushBoolean(((BooleanObject) context.peekObject()).isHigh());
        return true;
    }

    @Override
    public String getName() {
        return "wcheck";
    }
}
