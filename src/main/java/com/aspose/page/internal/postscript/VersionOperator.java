/*
 * Implements version: pushes the string "3.0", created in the context's current global or local
 * allocation mode, and returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class VersionOperator extends PathOperatorTable implements Serializable {
    @Override
    public boolean execute(ExecutionContext context) {
        context.push(new PsString("3.0", context.isGlobal()));
        return true;
    }

    @Override
    public String getName() {
        return "version";
    }
}
