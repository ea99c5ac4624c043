/*
 * Implements currentlinejoin: pushes the line join style stored in the graphics state as an
 * integer code.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentLineJoinOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		int lineJoin = context.getGraphicsState().getLineJoin();

		context.push(lineJoin);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentlinejoin";
	}
}
