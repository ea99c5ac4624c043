/*
 * Implements dict: takes an integer capacity and pushes a new dictionary of that size whose global
 * flag follows the context.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * int dict dict
 */
@SuppressWarnings("serial")
class DictOperator extends DictOperators implements Serializable
{
	DictOperator()
	{
		operandTypes = new Class<?>[] { PsInteger.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		PsInteger capacity = context.popInt();
		// A negative capacity such as -1 raises rangecheck and pushes nothing; zero is accepted.
		if (capacity.intValue() < 0)
		{
			handleStopped(context, new RangeCheckError());
		} else
		{
			context.push(new PsDictionary(capacity.intValue(), context.isGlobal()));
		}
		return true;
	}

	@Override
	public String getName()
	{
		return "dict";
	}
}
