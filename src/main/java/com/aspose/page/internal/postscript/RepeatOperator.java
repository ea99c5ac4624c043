package com.aspose.page.internal.postscript;

import java.io.Serializable;

class RepeatOperator extends Level1Operators implements LoopContext, Serializable {
    private PsArray procedure = null;
    private int count = 0;
    private int iterations = 0;

    public RepeatOperator() {
    }

    private RepeatOperator(int count, PsArray procedure) {
        this.procedure = procedure;
        this.count = count;
        iterations = 0;
    }

    @Override
    public boolean execute(ExecutionContext inter) {
        if (procedure == null) {
            if (!inter.checkOperands(new Class[]{PsInteger.class, PsArray.class})) {
                raiseError(inter, new PsTypeCheckError());
                return true;
            }

            PsArray proc = inter.popArray();
            PsInteger cnt = inter.popInteger();

            if (cnt.getValue() < 0) {
                raiseError(inter, new RangeCheckError());
                return true;
            }
            inter.executionStack().pop();
            inter.executionStack().push(new RepeatOperator(cnt.getValue(), proc));
        } else if (iterations < count) {
            inter.executionStack().push(procedure);
            iterations++;
        } else
            return true;

        return false;
    }

    @Override
    public String getName() {
        return "repeat";
    }
}
