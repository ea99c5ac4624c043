package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Collects the objects down to the matching mark into a new array and pushes
 * it on the operand stack. If no mark can be found, an
 * <code>unmatchedmark</code> error occurs.
 */
class ArrayEndOperator extends PsGeneralOperators implements Serializable {
    @Override
    public String getName() { return "]"; }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        int objsToMark = ctx.countToMark();
        if (objsToMark < 0) {
            handleStopped(ctx, new UnmatchedMarkError());
        } else {
            PsObject[] ary = new PsObject[objsToMark];
            for (int x = objsToMark - 1; x >= 0; x--) {
                ary[x] = ctx.popObject();
            }
            ctx.removeToMark();
            ctx.push((PsObject) new PsProcedure(ary, ctx.isGlobal()));
        }

        return true;
    }
}
