/*
 * Implements truncate: pops a number, drops its fractional part toward zero, and pushes the result
 * as an integer when the operand was one, otherwise as a real.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class TruncateOperator extends ArithmeticOperators implements Serializable  {
    
    TruncateOperator() {
        this.operandTypes = new Class[] { PsNumber.class };
    }
    
    @Override
    public boolean execute(ExecutionContext context) {

        // The type is checked before the pop, because after popNumber only the double value
        // remains.
        boolean isInteger = context.matchesTop(PsInteger.class);
        double op1 = context.popNumber().doubleValue();

        // Removes the fractional part, rounding toward zero, e.g. 2.7 gives 2.0 and
        // -1.7 gives -1.0.
        double result = op1 < 0 ? Math.ceil(op1) : Math.floor(op1);
        
        if (isInteger) {
            // Integer input stays an integer, e.g. 7 gives 7 rather than 7.0.
            context.push((int) result);
        } else {
            context.push(result);
        }

        return true;
    }
    
    @Override
    public String getName() {
        return "truncate";
    }
}
