package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Groups the relational, boolean and bitwise operators.
 */
public class OperatorRegistry extends PsOperator implements Serializable {
    // Per-thread cache of PSoperators variants
    private static ThreadLocal<PsOperator[]> perThreadOperators = new ThreadLocal<PsOperator[]>() {
        protected PsOperator[] defaultOperators() {
            return operators;
        }

        @Override
        protected PsOperator[] initialValue() {
            return defaultOperators();
        }
    };

    private static PsOperator[] operators = {
            new EqOperator(), new NeOperator(),             //equal and NOT equal
            new GeOperator(), new GtOperator(),             //greater or equal/>
            new LessEqualOperator(), new LessThanOperator(), //less/less or equal
            new AndOperator(),                               //and
            new NotOperator(),                               //not
            new OrOperator(),                                //or
            new XorOperator(),                               //Xor
            new PushTrueOp(), new PushFalseOp(),
            new PsBitShift()};

    @Override
    public PsOperator[] variants() {
        return perThreadOperators.get();
    }

    /**
     * Not executable directly.
     *
     * @throws RuntimeException always
     */
    @Override
    public boolean execute(ExecutionContext context) {
        throw new RuntimeException("Cannot execute class: " + getClass());
    }
}
