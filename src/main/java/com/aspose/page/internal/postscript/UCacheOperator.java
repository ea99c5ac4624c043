/*
 * Implements ucache as a no-op that always succeeds; ufill also queues it for command code 11.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class UCacheOperator extends PsOperator2 implements Serializable {
    @Override
    public String getName() {
        return "ucache";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // empty operator
        return true;
    }
}
