/*
 * Implements begincidchar, which pops a mapping count, checks that it lies from 0 to 100, and
 * sizes the five parallel arrays of the currently selected CID subset to that count. An
 * out-of-range count reports rangecheck, and the subset is left as it was.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class BeginCidCharOperator.
 */
class BeginCidCharOperator extends ShortOperand implements Serializable
{
    
    /** The initialized. */
    private boolean initialized = false;
    
    /**
     * Instantiates a new begin cid char operator.
     */
    public BeginCidCharOperator()
    {
        // The flag is always false in a new instance, so the operand types are set once for each
        // construction.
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
        // Declares a single numeric operand, the number of mappings.
        operandTypes = new Class[] { PsNumber.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "begincidchar";
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsInteger count = context.popInt();
        // a begincidchar block holds at most 100 mappings
        if (count.getValue() < 0 || count.getValue() > 100)
        {
            handleStopped(context, new RangeCheckError());
            return true;
        }
        // Relies on decoder and selectedFontNumber having been set before this call; a count of 3
        // gives every array length 3 and discards what the subset held before.
        PsCidSubset subset = decoder.subsets[selectedFontNumber];
        subset.starts = new int[count.getValue()];
        subset.ends = new int[count.getValue()];
        subset.modes = new int[count.getValue()];
        subset.counts = new int[count.getValue()];
        subset.values = new Object[count.getValue()];
        return true;
    }
}
