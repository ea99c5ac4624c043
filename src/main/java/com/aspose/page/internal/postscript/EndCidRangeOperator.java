package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * srcCodeLo srcCodeHi dstCID endcidrange
 * Marks the end of a range of character codes.
 */
@SuppressWarnings("serial")
class EndCidRangeOperator extends ShortOperand implements Serializable
{
    @Override
    public String getName()
    {
        return "endcidrange";
    }

	@Override
	public boolean execute(ExecutionContext context)
	{
        // Fills subset selectedFontNumber of the open decoder; the entry count is fixed by the subset's array
        // length.
        PsCidSubset lCidSubset = decoder.subsets[selectedFontNumber];
        int i,
        	srcLow,
        	srcHigh,
        	dstInit,
        	length = lCidSubset.starts.length;
        // Operands come off the stack last-first, so slots are filled from the end to keep source
        // order.
        for (i = 0; i < length; i++)
        {
            // Each triple pops the integer first, then two strings.
            srcLow = context.popInt().intValue();
            lCidSubset.values[length - 1 - i] = srcLow;
            srcHigh = readUnit(context.popString());
            lCidSubset.ends[length - 1 - i] = srcHigh;
            PsString dstCid = context.popString();
            int dstLength = dstCid.byteLength();
            dstInit = readUnit(dstCid);
            lCidSubset.starts[length - 1 - i] = dstInit;
            lCidSubset.counts[length - 1 - i] = dstLength;
            // Stored as a difference, not a count, e.g. high 126 and low 32 give 94.
            lCidSubset.modes[length - 1 - i] = srcHigh - dstInit;
        }

		return true;
	}
}
