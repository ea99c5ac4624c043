package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Initializes graphics state.
 */
class InitGraphicsOperator extends PsOperatorSet2 implements Serializable
{
	/**
	 * Executes this operation on the given ExecutionContext.
	 * 
	 * @param context
	 *            The context for this operator
	 * @return Returns true
	 */
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.getGraphicsState().initGraphics();
		return true;
	}

	@Override
	public String getName()
	{
		return "initgraphics";
	}
}
