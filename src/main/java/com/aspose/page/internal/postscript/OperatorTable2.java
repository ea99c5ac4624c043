/*
 * Operator group that carries the operand-stack operators (pop, exch, dup, copy, roll, index,
 * count, mark, cleartomark, counttomark, clear) as its variants. The group object itself cannot be
 * executed.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class OperatorTable2
    extends PsOperator
    implements Serializable
{
    /**
     * initialValue runs lazily on the first get() in each thread, after class initialization has
     * assigned operators, even though this field is declared earlier. Every thread receives the
     * same shared array reference, not a copy.
     */
    private static ThreadLocal<PsOperator[]> operatorsHolder = new ThreadLocal<PsOperator[]>()
    {
        protected PsOperator[] createVariants()
        {
            return operators;
        }

        @Override
        protected PsOperator[] initialValue()
        {
            return createVariants();
        }
    };

    private static PsOperator[] operators = {
            new PopOp(),
            new ExchOp(),
            new DupOperator(),
            new CopyOperator(),
            new RollOperator(),
            new IndexOperator(),
            new CountOperator(),
            new MarkOperator(),
            new CleartomarkOperator(),
            new CountToMarkOperator(), new ClearOperator()
    };

    @Override
    public PsOperator[] variants()
    {
        return operatorsHolder.get();
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only the variants are executable. Calling execute on the group itself always throws.
        throw new RuntimeException("Cannot execute class: " + getClass());
    }

    public static MarkOtherSubrEndOperator newExecutor()
    {
        return new MarkOtherSubrEndOperator();
    }
}
