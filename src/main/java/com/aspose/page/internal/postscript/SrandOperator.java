/*
 * Implements srand: pops an integer and reseeds randomGenerator, a field inherited from
 * ArithmeticOperators; nothing is pushed.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  SrandOperator extends ArithmeticOperators implements Serializable {

    SrandOperator() {
        this.operandTypes = new Class[] {PsNumber.class};
    }

    @Override
    public String getName() { return "srand"; }

    @Override
    public boolean execute(ExecutionContext context) {
        PsInteger i = context.popInt();
        randomGenerator.setSeed(i.getValue());

        return true;
    }
}
