/*
 * Implements currentlinewidth: pushes the line width from the current graphics state as a real
 * number.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentLineWidthOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float lineWidth = context.getGraphicsState().getLineWidth();

		context.push(lineWidth);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentlinewidth";
	}
}
