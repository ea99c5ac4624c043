package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * quit: ends the interpreter. Everything on the execution stack is dropped, so the run loop
 * finishes.
 */
class QuitOperator extends Level1Operators implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        context.getExecutionStack().clear();
        context.setStopped(true);
        return false;
    }

    @Override
    public String getName() {
        return "quit";
    }
}
