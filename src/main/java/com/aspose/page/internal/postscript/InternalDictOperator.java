package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The internaldict operator passes the internal dictionary to the context
 */
class InternalDictOperator extends DictOperators implements Serializable
{
    public boolean pushDict(ExecutionContext context)
    {
        context.process(context.getVm().getInternalDict());
        return true;
    }

	@Override
	public String getName()
	{
		return "internaldict";
	}
}
