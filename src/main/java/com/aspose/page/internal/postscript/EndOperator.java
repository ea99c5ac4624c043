/*
 * Implements end by popping the top dictionary; a null pop result counts as an empty stack and
 * raises dictstackunderflow.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * - end -
 */
@SuppressWarnings("serial")
class EndOperator extends DictOperators implements Serializable
{
	@Override
	public boolean execute(ExecutionContext context)
	{
        if (context.getDictStack().pop() == null)
		{
            handleStopped(context, new DictStackUnderflowError());
		}
		return true;
	}

	@Override
	public String getName()
	{
		return "end";
	}
}
