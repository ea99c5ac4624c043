package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implementation of the PostScript truncate operator; takes one number.
 */
class TruncateOperator extends ArithmeticOperators implements Serializable  {
    
    TruncateOperator() {
        this.operandTypes = new Class[] { PsNumber.class };
    }
    
    @Override
    public boolean execute(ExecutionContext context) {

        double op1 = context.popNumber().doubleValue();

        // Math.rint rounds to the nearest whole value with ties to even, e.g. 2.5 gives 2.0 and
        // -1.7 gives -2.0.
        double result = Math.rint(op1);
        
        if (context.matchesTop(PsInteger.class)) {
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
