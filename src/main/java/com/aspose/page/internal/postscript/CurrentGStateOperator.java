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
		// The popped gstate takes the current state, and that same object is pushed back.
		GraphicsState2 dst = context.popGraphicsState();

		dst.copyFrom(context.getGraphicsState());

		context.push(dst);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentgstate";
	}
}
