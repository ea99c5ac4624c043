/*
 * Implements currentdict: pushes the topmost dictionary of the dictionary stack onto the operand
 * stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentDictOperator extends DictOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(context.getDictStack().top());

		return true;
	}

	@Override
	public String getName()
	{
		return "currentdict";
	}
}
