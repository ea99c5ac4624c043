package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * <code>cvr</code> converts <code>any</code> to a real and pushes the result on
 * the operand stack. The operand <code>any</code> can be a number or a string.
 * A string that cannot be parsed yields 0 and a warning.
 */
class CvrOperator extends Level2Operators implements Serializable {
    CvrOperator() {
        operandTypes = new Class[] {PsObject.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        if (ctx.matchesTop(PsNumber.class)) {
            ctx.push(ctx.popNumber().doubleValue());
        } else if (ctx.matchesTop(PsString.class)) {
            PsString a = ctx.popString();

            try {
                ctx.push(NumberFormats.parse(a.getString()).doubleValue());
            } catch (NumberFormatException nfe) {
                System.err.println("WARNING: Connot convert to number: " + a);
                ctx.push(0);
            }
        }
        else {
            handleStopped(ctx, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName() { return "cvr"; }
}
