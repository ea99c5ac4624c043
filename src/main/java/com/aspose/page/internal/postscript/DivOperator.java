/*
 * Implements div: divides the second number from the top by the top one and always pushes a real
 * result.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * num1 num2 div quotient
 */
@SuppressWarnings("serial")
class DivOperator extends ArithmeticOperators implements Serializable
{
	DivOperator()
	{
		operandTypes = new Class<?>[] { PsNumber.class, PsNumber.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		PsNumber num2 = context.popNumber();
		PsNumber num1 = context.popNumber();

		// A zero divisor gives 0.0 when the dividend is also zero and raises undefinedresult
		// otherwise. So 0 0 div pushes 0.0, 5 0 div raises, and 7 2 div pushes 3.5.
		if (num2.doubleValue() == 0)
		{
			if (num1.doubleValue() == 0)
			{
				context.pushDouble((double) 0);
			} else
			{
				handleStopped(context, new UndefinedResultError());
			}

		} else
		{
			context.pushDouble(num1.doubleValue() / num2.doubleValue());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "div";
	}
}
