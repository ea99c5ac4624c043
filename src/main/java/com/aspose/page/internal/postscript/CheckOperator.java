package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * prompt: the executive's prompt; writes PS&gt; to the standard output and flushes it.
 */
class CheckOperator extends PathOperatorTable implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        System.out.print("PS>");
        System.out.flush();
        return true;
    }

    @Override
    public String getName() {
        return "prompt";
    }
}
