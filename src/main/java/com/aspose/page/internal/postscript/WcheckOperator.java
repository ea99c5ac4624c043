package com.aspose.page.internal.postscript;

import java.io.Serializable;

class WcheckOperator extends Level2Operators implements Serializable {

    WcheckOperator() {
        operandTypes = new Class[]{BooleanObject.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        context.pushBoolean(((BooleanObject) context.popObject()).isHigh());
        return true;
    }

    @Override
    public String getName() {
        return "wcheck";
    }
}
