/*
 * Implements revision by pushing the ProductHelper.getVersion string as a new PsString in the
 * current global or local mode.
 */
package com.aspose.page.internal.postscript;

import com.aspose.page.ProductHelper;
import java.io.Serializable;

class RevisionOperator extends PathOperatorTable implements Serializable {
    @Override
    public boolean execute(ExecutionContext inter) {
        inter.pushObject(new PsString(ProductHelper.getVersion(), inter.isGlobal()));
        return true;
    }

    @Override
    public String getName() {
        return "revision";
    }
}
