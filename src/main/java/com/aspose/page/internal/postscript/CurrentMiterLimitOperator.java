/*
 * Implements currentmiterlimit: pushes the miter limit stored in the current graphics state as a
 * real number.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentMiterLimitOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float miterLimit = context.getGraphicsState().getMiterLimit();

		context.push(miterLimit);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentmiterlimit";
	}
}
