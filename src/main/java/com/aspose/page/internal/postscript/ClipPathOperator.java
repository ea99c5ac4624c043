package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * clippath: makes the current clipping path the current path.
 */
class ClipPathOperator extends PsOperator2 implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        context.getGraphicsState().clipPath();
        return true;
    }

    @Override
    public String getName() {
        return "clippath";
    }
}
