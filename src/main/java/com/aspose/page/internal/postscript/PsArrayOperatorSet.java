/*
 * Groups the array, string and dictionary access operators into one static list, which variants
 * returns through a thread-local. The group itself cannot be executed.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class PsArrayOperatorSet extends PsOperator implements Serializable
{
    @Override
    public PsOperator[] variants()
    {
        return threadOperators.get();
    }

    /**
     * Each thread's initial value is the same shared static array, not a per-thread copy.
     */
    private static ThreadLocal<PsOperator[]> threadOperators = new ThreadLocal<PsOperator[]>()
    {
        protected PsOperator[] createOperators()
        {
            return PsArrayOperatorSet.operators;
        }

        @Override
        protected PsOperator[] initialValue()
        {
            return createOperators();
        }
    };
    /**
     * threadOperators is declared first, but it reads this array only on a thread's first get,
     * after class initialization has filled the array.
     */
    private static PsOperator[] operators = { new LengthOperator(),
            new GetOperator(), new PutOp(), new GetintervalOperator(),
            new PutintervalOperator(), new AloadOperator(), new CopyOperator(),
            new PsForAllOperator(), new ArrayOperator() };

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only the listed operators run; executing the group object directly throws.
        throw new RuntimeException("Cannot execute class: " + getClass());
    }
}
