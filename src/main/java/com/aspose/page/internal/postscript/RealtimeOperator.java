/*
 * Implements realtime by pushing System.currentTimeMillis as a long onto the operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class RealtimeOperator extends PathOperatorTable implements Serializable {
    @Override
    public boolean execute(ExecutionContext inter) {
        inter.pushLong(System.currentTimeMillis());
        return true;
    }

    @Override
    public String getName() {
        return "realtime";
    }
}
