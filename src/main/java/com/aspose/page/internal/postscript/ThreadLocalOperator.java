/*
 * Acts as the non-executable parent of the page-size operators and hands out their variants
 * through a ThreadLocal. The ThreadLocal's initial value for every thread is the static operators
 * array itself. applyDimension is the shared step that subclasses use to set a page size on the
 * graphics state.
 */
package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

/** Base class for operators that apply a page dimension; holds the per-thread variants. */
public class ThreadLocalOperator extends PsOperator implements Serializable {

    /**
     * initialValue runs lazily on the first get, after the static operators field below has been
     * assigned, so the later declaration order does not leave it null.
     */
    private static ThreadLocal<PsOperator[]> operatorsHolder = new ThreadLocal<PsOperator[]>() {
        protected PsOperator[] getDefaultOperators() {
            return operators;
        }

        @Override
        protected PsOperator[] initialValue() {
            return getDefaultOperators();
        }
    };

    /**
     * These are the variants returned by variants(); the ThreadLocal returns this array itself to
     * each thread.
     */
    private static PsOperator[] operators = new PsOperator[] {
        new A3PageSize(),
        new A4smallOperator(),
        new B5PageSize(),
        new LedgerPageSize(),
        new LetterPageSize(),
        new LetterSmallPageSize(),
        new NoteOperator()
    };

    @Override
    public PsOperator[] variants() {
        return operatorsHolder.get();
    }

    protected void applyDimension(ExecutionContext context, Dimension dimension) {
        // The refresh call follows setDimension so the graphics state acts on the new size.
        context.getGraphicsState().setDimension(dimension);
        context.getGraphicsState().refresh();
    }

    @Override
    public boolean execute(ExecutionContext context) {
        // This parent stands only for its variants, so running it directly throws.
        throw new RuntimeException("Cannot execute class: " + this.getClass());
    }
}
