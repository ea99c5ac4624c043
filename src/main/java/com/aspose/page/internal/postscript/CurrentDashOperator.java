/*
 * Implements currentdash: pushes the dash pattern as an array in the current allocation mode,
 * followed by the dash offset.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentDashOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float[] dashArray = context.getGraphicsState().getDashArray();

		if (dashArray == null)
		{
			// A missing dash pattern is reported as an empty array, which means solid lines.
			dashArray = new float[0];
		}

		context.push(new PsProcedure(dashArray, context.isGlobal()));
		context.push(context.getGraphicsState().getDashOffset());

		return true;
	}

	@Override
	public String getName()
	{
		return "currentdash";
	}
}
