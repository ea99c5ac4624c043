/*
 * Implements currentblackgeneration: pushes the black-generation procedure held by the current
 * graphics state onto the operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentBlackGenerationOperator extends HalftoneOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(context.getGraphicsState().getBlackGeneration());

		return true;
	}

	@Override
	public String getName()
	{
		return "currentblackgeneration";
	}
}
