/*
 * Implements letter, which applies a page size of 612 by 792 points, 8.5 by 11 inches at 72 points
 * per inch.
 */
package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * The Class LetterPageSize.
 */
class LetterPageSize extends ThreadLocalOperator implements Serializable
{
    
    /** The Constant size. */
    static final Dimension size = new Dimension(612, 792);
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "letter";
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // The same static Dimension is passed on every call, so any change to it would affect
        // later calls.
        applyDimension(context, size);
        return true;
    }
}
