/*
 * Implements countdictstack: pushes the number of dictionaries currently on the dictionary stack
 * as an integer.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CountDictStackOperator extends DictOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		int n = context.getDictStack().size();

		context.push(n);

		return true;
	}

	@Override
	public String getName()
	{
		return "countdictstack";
	}
}
