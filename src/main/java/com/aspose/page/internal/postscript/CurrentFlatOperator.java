/*
 * Implements currentflat: reads the flatness tolerance from the graphics state, narrows it to a
 * float and pushes it as a real.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentFlatOperator extends HalftoneOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		float flatness = (float) context.getGraphicsState().getFlatness();

		context.push(flatness);

		return true;
	}

	@Override
	public String getName()
	{
		return "currentflat";
	}
}
