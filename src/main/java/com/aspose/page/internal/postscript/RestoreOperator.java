/*
 * Implements restore: pops the PsSave object that save pushed and asks the context to return to
 * the snapshot recorded for it.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  RestoreOperator extends PathOperatorTable implements Serializable {

    RestoreOperator() {
        this.operandTypes = new Class[] {PsSave.class};
    }

    @Override
    public String getName() { return "restore"; }

    @Override
    public boolean execute(ExecutionContext context) {
        context.restoreSnapshot(context.popSave());
        return true;
    }
}
