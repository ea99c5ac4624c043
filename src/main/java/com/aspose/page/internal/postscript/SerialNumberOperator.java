/*
 * Implements serialnumber by pushing the same integer on every call, without consuming operands.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

 class  SerialNumberOperator extends PathOperatorTable implements Serializable {
    @Override
    public String getName() { return "serialnumber"; }

    @Override
    public boolean execute(ExecutionContext context) {
        // return fixed value as serial number
        context.pushInt(9265294);

        return true;
    }
}
