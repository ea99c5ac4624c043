/*
 * Implements endcmap: stores the open decoder in the resource CMap dictionary under its CMap name,
 * then clears the decoder and resets the selected subset to 0.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * - endcmap - 
 */
@SuppressWarnings("serial")
class EndCmapOperator extends ShortOperand implements Serializable
{
	@Override
	public String getName()
	{
		return "endcmap";
	}

	@Override
	public boolean execute(ExecutionContext context)
    {
		context.getDictStack().getResourceDict().getDictionary("CMap")
				.put(decoder.getCmapName(), decoder);
        decoder = null;
        selectedFontNumber = 0;
        return true;
    }
}
