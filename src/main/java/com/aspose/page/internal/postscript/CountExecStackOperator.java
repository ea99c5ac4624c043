/*
 * Implements countexecstack: reads the size of the execution stack before anything is pushed and
 * pushes that count as an integer onto the operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/** 
 Specification operator.
 
*/
class CountExecStackOperator extends Level1Operators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
		ExecutionStack execStack = context.getExecutionStack();

		int count = execStack.size();

		context.push(count);

		return true;
	}

	@Override
	public String getName()
	{
		return "countexecstack";
	}
}
