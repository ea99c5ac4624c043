package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The internaldict operator passes the internal dictionary to the context
 */
class InternalDictOperator extends DictOperators implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.push((PsObject) context.getDictStack().getInternalDict());
        return true;
    }

	@Override
	public String getName()
	{
		return "internaldict";
	}
}
