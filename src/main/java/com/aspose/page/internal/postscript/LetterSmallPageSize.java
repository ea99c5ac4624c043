/*
 * Implements lettersmall, which applies the same 612 by 792 point page size as letter.
 */
package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * The Class LetterSmallPageSize.
 */
class LetterSmallPageSize extends ThreadLocalOperator implements Serializable
{
    
    /** The Constant size. */
    static final Dimension size = new Dimension(612, 792);
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "lettersmall";
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // Passes the shared static Dimension, so changing it would change every later call.
        applyDimension(context, size);
        return true;
    }
}
