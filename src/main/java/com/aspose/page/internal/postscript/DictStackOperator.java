/*
 * Implements dictstack: copies every dictionary on the dictionary stack into the popped array and
 * pushes the filled leading subarray.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * array dictstack subarray
 */
@SuppressWarnings("serial")
class DictStackOperator extends DictOperators implements Serializable
{
	DictStackOperator()
	{
		operandTypes = new Class<?>[] { PsProcedure.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		PsProcedure procedure = context.popProcedure();
		// The array must hold the whole stack. With 3 dictionaries and an array of length 5,
		// copyTo fills it and a subarray of 3 elements from index 0 is pushed; an array of length
		// 2 raises rangecheck.
		if (context.getDictStack().size() > procedure.getLength())
		{
			handleStopped(context, new RangeCheckError());
		} else
		{
			context.getDictStack().copyTo(procedure);
			context.push((PsObject) procedure.subArray(0,
					(context.getDictStack().size())));
		}
		return true;
	}

	@Override
	public String getName()
	{
		return "dictstack";
	}
}
