package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Converts <code>num</code> to its representation in base <code>radix</code>,
 * stores it into <code>string</code> and pushes the written substring on the
 * operand stack. If the result is too long to fit into string, a rangecheck
 * error occurs.
 */
class CvrsOperator extends Level2Operators implements Serializable {
    CvrsOperator() {
        operandTypes =
            new Class[] {PsNumber.class, PsInteger.class, PsString.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        PsString string2 = ctx.popString();
        PsInteger radix = ctx.popInt();
        PsNumber number = ctx.popNumber();
        try {
            byte[] buf;
            if (radix.getValue() == 10) {
                buf = number.stringValue().getBytes();
            } else if (radix.getValue() == 36) {
                buf = toBase36(number.intValue()).getBytes();
            } else {
                String s = Integer.toString(number.intValue(), radix.getValue());
                buf = s.getBytes();
            }

            if (buf.length > string2.getCapacity()) {
                handleStopped(ctx, new RangeCheckError());
            } else {
                for (int x = 0; x < buf.length; x++) {
                    string2.setByte(x, buf[x]);
                }

                ctx.push(string2.substring(0, buf.length));
            }
        } catch (Exception e) {
            if (ctx.debugEnabled())
                System.err.println(e.getMessage());
            handleStopped(ctx, new RangeCheckError());
        }

        return true;
    }

    @Override
    public String getName() { return "cvrs"; }
}
