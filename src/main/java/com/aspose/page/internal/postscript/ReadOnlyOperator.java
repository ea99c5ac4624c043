/*
 * Implements readonly: pops an object that carries an access level, sets that level to read-only
 * and pushes the same object back.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ReadOnlyOperator extends Level2Operators implements Serializable {
    ReadOnlyOperator() {
        operandTypes = new Class[]{PsAccessObject.class};
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        PsAccessObject object = inter.popAccessObject();
        // read-only access
        object.setLevel(PsDictionary.ACCESS_READ);
        inter.pushObject(object);
        return true;
    }

    @Override
    public String getName() {
        return "readonly";
    }
}
