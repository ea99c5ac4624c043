package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Converts <code>any</code> to an integer and pushes the result on the operand
 * stack. <code>any</code> can be a number or a string. A string that cannot be
 * parsed raises an <code>undefinedresult</code> error.
 */
class CviOperator extends Level2Operators implements Serializable {
    CviOperator() {
        operandTypes = new Class[] {PsObject.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        if (ctx.matchesTop(PsNumber.class)) {
            ctx.push(ctx.popNumber().intValue());
        } else if (ctx.matchesTop(PsString.class)) {
            PsString a = ctx.popString();
            try {
                ctx.push(NumberFormats.parse(a.getString()).intValue());
            } catch (NumberFormatException nfe) {
                handleStopped(ctx, new UndefinedResultError());
            }
        } else {
          handleStopped(ctx, new PsTypeCheckError());
        }

        return true;
    }

    @Override
    public String getName() { return "cvi"; }
}
