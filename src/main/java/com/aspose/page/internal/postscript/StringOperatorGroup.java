/*
 * Operator group whose variants are the string-creation and string-search operators: string,
 * anchorsearch and search. The group object itself cannot be executed.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class StringOperatorGroup
    extends PsOperator
    implements Serializable
{
    /**
     * The per-thread value is the same static array for every thread. It is read lazily, so the
     * operators field, although declared later, is already assigned by then.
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
            new StringOperator(),
            new AnchorSearch(),
            new SearchOperator()
    };

    @Override
    public PsOperator[] variants()
    {
        return operatorsHolder.get();
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only the variants are executable; calling execute on the group always throws.
        throw new RuntimeException("Cannot execute class: " + getClass());
    }
}
