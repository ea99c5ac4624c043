package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ReadOnlyOperator extends Level2Operators implements Serializable {
    ReadOnlyOperator() {
        operandTypes = new Class[]{BooleanObject.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        BooleanObject dict = inter.popBooleanObject();
        // read-only access
        dict.setLevel(PsDictionary.ACCESS_READ);
        inter.pushObject(dict);
        return true;
    }

    @Override
    public String getName() {
        return "readonly";
    }
}
