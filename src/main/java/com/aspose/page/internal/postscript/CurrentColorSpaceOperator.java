/*
 * Implements currentcolorspace: pushes a one-element array holding the current color space name,
 * with the array allocated in the context's current global or local mode.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentColorSpaceOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		String colorSpace = context.getGraphicsState().getColorSpaceName();

		PsProcedure array = new PsProcedure(1, context.isGlobal());
		array.set(0, new PsName(colorSpace, true));
		context.push(array);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentcolorspace";
	}
}
