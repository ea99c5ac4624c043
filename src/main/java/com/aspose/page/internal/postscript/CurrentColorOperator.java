/*
 * Implements currentcolor: pushes every component of the current color, first component first, as
 * reals, with as many values as the graphics state returns.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentColorOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float[] colorComponents = context.getGraphicsState().getColorComponents();

		for (int i = 0; i < colorComponents.length; i++)
		{
			context.push(colorComponents[i]);
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "currentcolor";
	}
}
