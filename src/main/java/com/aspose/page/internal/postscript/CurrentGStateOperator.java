package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentGStateOperator extends PsOperatorSet2 implements Serializable
{
	CurrentGStateOperator()
	{
		this.operandTypes = new Class[] { GraphicsState2.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		// The popped gstate is passed to setGState, and that same object is pushed back.
		GraphicsState2 dst = context.popGraphicsState();

		context.getGraphicsState().copyFrom(dst);

		context.push(dst);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentgstate";
	}
}
