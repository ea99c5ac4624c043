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
        PsObject state = context.getDictStack().lookup(new PsName("$error", true));
        if (state instanceof PsDictionary) {
            PsDictionary error = (PsDictionary) state;
            error.put("newerror", new BooleanObject2(true));
            error.put("errorname", new PsName(getName(), true));
        }
        // Replaces itself with stop, which unwinds to the nearest stopped context.
        context.getExecutionStack().pop();
        context.getExecutionStack().push(new Stop());
        return false;
    }
}
