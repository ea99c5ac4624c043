/*
 * Implements the gcheck operator: it pops one operand and pushes true unless that operand is an
 * array, dictionary or string whose own isGlobal flag is false.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * gcheck: any gcheck pushes true when the operand is simple or a composite object in global VM.
 */
class PrivateOperator extends ShapeOperatorTable implements Serializable {

    PrivateOperator() {
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsObject object = context.popObject();
        // Any other operand type, such as a number, name or boolean, is simple and counts as
        // global.
        boolean global = true;
        if (object instanceof PsArray) {
            global = ((PsArray) object).isGlobal();
        } else if (object instanceof PsDictionary) {
            global = ((PsDictionary) object).isGlobal();
        } else if (object instanceof PsString) {
            global = ((PsString) object).isGlobal();
        }
        context.pushBoolean(global);
        return true;
    }

    @Override
    public String getName() {
        return "gcheck";
    }
}
