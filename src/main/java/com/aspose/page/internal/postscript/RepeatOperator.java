/*
 * Implements repeat as a loop entry on the execution stack. The first call pops the count and the
 * procedure, then replaces itself with an instance holding them. Each later call pushes the
 * procedure once more until count runs are done.
 */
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
            if (!inter.matchesTop(new Class[]{PsInteger.class, PsArray.class})) {
                handleStopped(inter, new PsTypeCheckError());
                return true;
            }

            PsArray proc = inter.popArray();
            PsInteger cnt = inter.popInt();

            // A negative count is a range check; a count of zero gives a loop that ends on its
            // first step.
            if (cnt.getValue() < 0) {
                handleStopped(inter, new RangeCheckError());
                return true;
            }
            inter.getExecutionStack().pop();
            inter.getExecutionStack().push(new RepeatOperator(cnt.getValue(), proc));
        } else if (iterations < count) {
            inter.getExecutionStack().push(procedure);
            iterations++;
        } else
            return true;

        // The method returns false while the loop still has work and true once every iteration has
        // been scheduled.
        return false;
    }

    @Override
    public String getName() {
        return "repeat";
    }
}
