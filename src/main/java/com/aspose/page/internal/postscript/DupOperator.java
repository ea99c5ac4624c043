/*
 * Implements dup and leaves the copying of the top operand to the context's dup method.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * any dup any any
 */
@SuppressWarnings("serial")
class DupOperator extends OperatorTable2 implements Serializable
{
	DupOperator()
	{
		operandTypes = new Class<?>[] { PsObject.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
        context.dup();
		return true;
	}

	@Override
	public String getName()
	{
		return "dup";
	}
}
