/*
 * Implements endcidchar by filling the selected subset of the open decoder with one single-code
 * mapping for each pair popped from the stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * srcCode dstCid ... endcidchar
 * Defines a character mapping.
 */
@SuppressWarnings("serial")
class EndCidCharOperator extends ShortOperand implements Serializable
{
	@Override
	public String getName()
	{
		return "endcidchar";
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
        PsCidSubset gid = decoder.subsets[selectedFontNumber];
        int i,
	        srcCode,
	        length = gid.starts.length;
        for (i = 0; i < length; i++)
        {
            // The top of each pair is an integer stored as the value. The string beneath it gives
            // both start and end, so mode is 1 and count is its byte length. Slots are filled from
            // the last one down.
            srcCode = context.popInt().intValue();
            gid.values[length - 1 - i] = srcCode;
            PsString cid = context.popString();
            int dstLength = cid.byteLength();
            int dstCode = readUnit(cid);
            gid.starts[length - 1 - i] = dstCode;
            gid.ends[length - 1 - i] = dstCode;
            gid.modes[length - 1 - i] = 1;
            gid.counts[length - 1 - i] = dstLength;
        }
        return true;
	}
}
