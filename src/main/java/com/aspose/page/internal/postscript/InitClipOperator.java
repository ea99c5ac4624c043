package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The initclip operator resets the clipping path of the graphics state
 */
class InitClipOperator extends PsOperator2 implements Serializable
{
	/**
	 * Resets the clipping path of the current graphics state
	 * @param context The current execution context
	 * @return Returns true
	 */
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.getGraphicsState().initClip();
		return true;
	}
	@Override
	public String getName()
	{
		return "initclip";
	}
}
