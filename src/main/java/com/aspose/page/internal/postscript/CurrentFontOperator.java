/*
 * Implements currentfont: pushes the font dictionary held by the current graphics state onto the
 * operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentFontOperator extends PsFontLoader implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(context.getGraphicsState().getFontDictionary());

		return true;
	}

	@Override
	public String getName()
	{
		return "currentfont";
	}
}
