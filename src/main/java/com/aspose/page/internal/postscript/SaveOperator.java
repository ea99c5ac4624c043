/*
 * Implements save: the context records a snapshot tied to a new PsSave object, which is pushed for
 * a later restore.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

 class  SaveOperator extends PathOperatorTable implements Serializable {
    @Override
    public String getName() { return "save"; }

    @Override
    public boolean execute(ExecutionContext context) {

        PsSave ps = new PsSave();
        context.saveSnapshot(ps);
        context.push(ps);
        return true;
    }
}
