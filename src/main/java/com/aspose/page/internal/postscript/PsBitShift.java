/*
 * Implements bitshift: it pops the shift count, then the integer, and shifts left for a count of
 * zero or more and right for a negative count.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript <b>bitshift</b> operator.
 *
 */
class PsBitShift extends OperatorRegistry implements Serializable {

    PsBitShift() {
        operandTypes = new Class[]{PsInteger.class, PsInteger.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        int shift = context.popInt().getValue();
        int data = context.popInt().getValue();
        // Right shifts keep the sign: -8 with count -1 gives -4. Java uses only the low five bits
        // of the count, so 8 with count 33 gives 16.
        if (shift < 0) {
            context.pushInt(data >> Math.abs(shift));
        } else {
            context.pushInt(data << shift);
        }

        return true;
    }

    @Override
    public String getName() {
        return "bitshift";
    }   
}
