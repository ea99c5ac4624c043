package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Base of the PostScript errors. An error stands in errordict under its name; when it runs it
 * records itself in $error and executes stop.
 */
public class Operator extends PsOperator implements Serializable {

    @Override
    public PsOperator[] variants() {
        return new PsOperator[] { this };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsDictionary error = context.getDictStack().getErrorState();
        error.put("newerror", true);
        error.put("errorname", new PsName(getName(), true));
        // Replaces itself with stop, which unwinds to the nearest stopped context.
        context.getExecutionStack().pop();
        context.getExecutionStack().push(new Stop());
        return false;
    }
}
