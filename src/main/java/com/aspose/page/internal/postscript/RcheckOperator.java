package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * rcheck: pushes true when the array, dictionary, file or string operand can be read.
 */
class RcheckOperator extends Level2Operators implements Serializable {

    RcheckOperator() {
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsObject object = context.popObject();
        if (!(object instanceof PsAccessObject) || object instanceof PsNumber || object instanceof PsBoolean) {
            handleStopped(context, new PsTypeCheckError());
            return true;
        }
        // Read-only and unlimited access allow reading; execute-only and none do not.
        context.pushBoolean(((PsAccessObject) object).isAtLeastMedium());
        return true;
    }

    @Override
    public String getName() {
        return "rcheck";
    }
}
