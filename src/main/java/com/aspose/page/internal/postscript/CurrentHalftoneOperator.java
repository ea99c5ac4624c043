/*
 * Implements currenthalftone: always pushes the shared halftoneDict inherited from the base class
 * rather than a value read from the graphics state.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentHalftoneOperator extends HalftoneOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(halftoneDict);

		return true;
	}

	@Override
	public String getName()
	{
		return "currenthalftone";
	}
}
