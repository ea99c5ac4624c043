/*
 * Implements endbfrange by filling the selected subset of the open decoder with one range for each
 * triple popped from the operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * srcCodeLo srcCodeHi codeString endbfrange
 * string string string endbfrange 
 * Marks the end of range of sequence of Unicode encoding mappings.
 */
@SuppressWarnings("serial")
class EndBfRangeOperator extends ShortOperand implements Serializable
{
	@Override
	public String getName()
	{
		return "endbfrange";
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
        PsCidSubset gid = decoder.subsets[selectedFontNumber];
        int i,
        	srcCodeLo,
        	srcCodeHi;
        int length = gid.starts.length;
        // The subset's arrays fix the entry count. Slots are filled from the last index down,
        // because the stack yields the final triple first.
        for (i = 0; i < length; i++)
        {
            // The top of each triple is the destination: a procedure is stored as is, and any
            // other value is read as a string unit.
            PsObject dest = context.popObject();
            gid.values[length - 1 - i] = dest;
            if (dest instanceof PsProcedure)
            {
                PsArray destArray = (PsArray)dest;
                gid.values[length - 1 - i] = dest;	
			} else
            {
                gid.values[length - 1 - i] = readUnit((PsString)dest);
			}
            srcCodeHi = readUnit(context.popString());
            gid.ends[length - 1 - i] = srcCodeHi;
            PsString codeString = context.popString();
            int dstLength = codeString.byteLength();
            srcCodeLo = readUnit(codeString);
            gid.starts[length - 1 - i] = srcCodeLo;
            gid.counts[length - 1 - i] = dstLength;

            // modes holds hi minus lo, and counts holds the low code's byte length; units 10 and
            // 12 give a mode of 2.
            gid.modes[length - 1 - i] = srcCodeHi - srcCodeLo;
        }
        return true;
	}
}
