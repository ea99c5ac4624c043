package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Converts <code>any</code> to a character representation of its value and
 * stores it into <code>string</code>, then pushes the written substring on the
 * operand stack. If the result is too long to fit into <code>string</code>, a
 * <code>rangecheck</code> error occurs.
 */
class CvsOperator extends Level2Operators implements Serializable {
    CvsOperator() {
        operandTypes = new Class[] {PsObject.class, PsString.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        PsString string2 = ctx.popString();
        PsObject any = ctx.popObject();
        byte[] buf = any.stringValue().getBytes();
        if (buf.length > string2.getCapacity()) {
            handleStopped(ctx, new RangeCheckError());
        } else {
            for (int x = 0; x < buf.length; x++) {
                string2.setByte(x, buf[x]);
            }

            ctx.push(string2.substring(0, buf.length));
        }

        return true;
    }

    @Override
    public String getName() { return "cvs"; }
}
