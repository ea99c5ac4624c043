/*
 * Runs a delegate's invoke through the async layer. beginInvoke wraps the call in an
 * AsyncOperation and hands it to AsyncInvoker.start, which returns the AsyncResult. endInvoke
 * passes that same result to AsyncInvoker.finish.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;

public abstract class AsyncDelegate extends DelegateBase
{
	/**
	 * Subclasses put the real work here; beginInvoke calls it later with the captured target and
	 * args.
	 */
	public abstract void invoke(Object target, CallbackArgs args);

	public final AsyncResult beginInvoke(Object target, CallbackArgs args, AsyncState state, Object owner)
	{
		// The operation is built with this delegate, state and owner, so endInvoke can later pass
		// this delegate to finish alongside the result.
		return AsyncInvoker.start(new AsyncOperation(this, state, owner)
		{
			@Override
			public void execute()
			{
				AsyncDelegate.this.invoke(target, args);
			}
		});
	}

	public final void endInvoke(AsyncResult asyncResult)
	{
		AsyncInvoker.finish(this, asyncResult);
	}
}
