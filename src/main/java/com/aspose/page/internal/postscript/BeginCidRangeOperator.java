/*
 * Implements begincidrange, which pops a range count, checks that it lies from 0 to 100, and
 * allocates matching start, end, mode, count and value arrays on the currently selected CID
 * subset. A count outside that range reports rangecheck and leaves the subset untouched.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class BeginCidRangeOperator.
 */
class BeginCidRangeOperator extends ShortOperand implements Serializable
{
    
    /** The initialized. */
    private boolean initialized = false;
    
    /**
     * Instantiates a new begin cid range operator.
     */
    public BeginCidRangeOperator()
    {
        // Always true on a new instance, because the field starts false, so the operand types are
        // set for each construction.
        if (!initialized)
        {
            initializeOperands();
            initialized = true;
        }
    }
    
    /**
     * Initialize operands.
     */
    private void initializeOperands()
    {
        // One numeric operand is expected: the number of ranges.
        operandTypes = new Class[] { PsNumber.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "begincidrange";
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context) {
        PsInteger count = context.popInt();
        // a begincidrange block holds at most 100 ranges
        if (count.getValue() < 0 || count.getValue() > 100)
        {
            handleStopped(context, new RangeCheckError());
            return true;
        }
        // The subset comes from the decoder and font index set before this call; each array is
        // replaced, so a count of 0 leaves all five empty.
        PsCidSubset subset = decoder.subsets[selectedFontNumber];
        subset.starts = new int[count.getValue()];
        subset.ends = new int[count.getValue()];
        subset.modes = new int[count.getValue()];
        subset.counts = new int[count.getValue()];
        subset.values = new Object[count.getValue()];
        return true;
    }
}
