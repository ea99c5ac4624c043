package com.aspose.page.internal.postscript;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * The Class LedgerPageSize.
 */
class LedgerPageSize extends ThreadLocalOperator implements Serializable
{
    
    /** The Constant size. */
    static final Dimension size = new Dimension(792, 1224);
    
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
        // 792 x 1224 points, which is 11 x 17 inches at 72 points per inch.
        applyDimension(context, size);
        return true;
    }
}
