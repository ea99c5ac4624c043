/*
 * Operator that sets a fixed 499 by 709 page size through applyDimension, leaving the operand
 * stack untouched.
 */
package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

class B5PageSize extends ThreadLocalOperator implements Serializable {
    /**
     * Width first, then height, in the order the Dimension constructor takes them.
     */
    static final Dimension b5Size = new Dimension(499, 709);


    @Override
    public String getName() {
        return "b5";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        applyDimension(context, b5Size);
        return true;
    }
}
