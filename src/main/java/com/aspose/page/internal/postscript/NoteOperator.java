package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

class NoteOperator extends ThreadLocalOperator implements Serializable
{
    // Default page size
    static final Dimension defaultPageSize = new Dimension(612, 792);

    /**
     * Gets the operator name.
     * @return The operator name.
     */
    @Override
    public String getName()
    {
        return "note";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Applies the fixed 612 by 792 size every time; no operands are read.
        applyDimension(context, defaultPageSize);
        return true;
    }
}
