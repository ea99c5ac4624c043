/*
 * Implements count: pushes the number of operand stack entries, measured before the count itself
 * is pushed.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CountOperator extends PsOperatorSet2 implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		int count = context.size();

		context.push(count);

		return true;
	}

	@Override
	public String getName()
	{
		return "count";
	}
}
