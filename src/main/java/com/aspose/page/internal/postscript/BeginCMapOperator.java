/*
 * Implements the begincmap operator by starting a fresh CID map decoder; it reads no operands.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class BeginCMapOperator.
 */
class BeginCMapOperator extends ShortOperand implements Serializable {
    
    /** {@inheritDoc} */
    @Override
    public String getName()
        {
        return "begincmap";
        }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // Replaces the previous decoder reference, so mappings built before this call are dropped.
        decoder = new PsCidMap();
        return true;

    }
}
