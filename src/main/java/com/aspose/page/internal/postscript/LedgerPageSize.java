package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * The Class LedgerPageSize.
 */
class LedgerPageSize extends ThreadLocalOperator implements Serializable
{
    
    /** The Constant size. */
    static final Dimension size = new Dimension(1224, 792);
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "ledger";
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // 1224 x 792 points, which is 17 x 11 inches at 72 points per inch.
        applyDimension(context, size);
        return true;
    }
}
