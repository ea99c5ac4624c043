/*
 * Implements currentlinecap: pushes the line cap style stored in the graphics state as an integer
 * code.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentLineCapOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		int lineCap = context.getGraphicsState().getLineCap();

		context.push(lineCap);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentlinecap";
	}
}
