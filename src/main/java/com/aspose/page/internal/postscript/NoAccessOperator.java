package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NoAccessOperator extends Level2Operators implements Serializable {

    NoAccessOperator() {
        operandTypes = new Class[]{PsAccessObject.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsAccessObject object = context.popAccessObject();
        // No access is set on the popped object, which is then pushed back so the operand
        // stays on the stack.
        object.setLevel(PsDictionary.ACCESS_NONE);
        context.push(object);
        return true;
    }

    @Override
    public String getName() {
        return "noaccess";
    }
}
