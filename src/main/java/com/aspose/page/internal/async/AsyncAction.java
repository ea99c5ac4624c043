package com.aspose.page.internal.async;

import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateType;

/**
 * Work without a result that AsyncInvoker runs once; see AsyncOperation.
 */
public abstract class AsyncAction extends AsyncOperation
{
	protected AsyncAction(DelegateType owner, AsyncState callback, Object state)
	{
		super(owner, callback, state);
	}
}
