/*
 * Sets an A3 page, 842 by 1191 points, when the a3 operator runs.
 */
package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

class A3PageSize extends ThreadLocalOperator implements Serializable {
    static final Dimension a3Size = new Dimension(842, 1191);


    @Override
    public String getName() {
        return "a3";
    }

    @Override
    public boolean execute(ExecutionContext context) {
        applyDimension(context, a3Size);
        return true;
    }
}
