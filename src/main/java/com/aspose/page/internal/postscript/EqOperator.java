/*
 * Implements eq: pops two objects and pushes whether they are equal, comparing numerically when
 * both are numbers and with equals otherwise.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * any1 any2 eq bool
 */
@SuppressWarnings("serial")
class EqOperator extends OperatorRegistry implements Serializable
{
	EqOperator()
	{
		operandTypes = new Class<?>[] { PsObject.class, PsObject.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		PsObject arg2 = context.popObject();
		PsObject arg1 = context.popObject();

		if (arg2 instanceof PsNumber && arg1 instanceof PsNumber)
		{
			// arg1 is already a PsNumber here, so this test reduces to arg2 being a PsReal. In
			// that case, or when arg2 is a LongType and arg1 an integer or LongType, compareWith
			// is called on arg2; for 1 1.0 eq it runs on 1.0.
			if (((arg1 instanceof PsNumber) || (arg1 instanceof LongType))
					&& (arg2 instanceof PsReal))
			{
				context.pushBoolean(((PsNumber) arg2).compareWith(arg1) == 0);
			} else if (((arg1 instanceof PsInteger) || (arg1 instanceof LongType))
					&& (arg2 instanceof LongType))
			{
				context.pushBoolean(((PsNumber) arg2).compareWith(arg1) == 0);
			} else
			{
				context.pushBoolean(((PsNumber) arg1).compareWith(arg2) == 0);
			}

		} else
		{
			context.pushBoolean(arg1.equals(arg2));
		}
		return true;
	}

	@Override
	public String getName()
	{
		return "eq";
	}

}
