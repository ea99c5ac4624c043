/*
 * Implements currentfile: pushes whatever topMark returns from the execution stack as the current
 * file object.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CurrentFileOperator extends PsOperatorSet implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		context.push(context.getExecutionStack().topMark());

		return true;
	}

	@Override
	public String getName()
	{
		return "currentfile";
	}
}
