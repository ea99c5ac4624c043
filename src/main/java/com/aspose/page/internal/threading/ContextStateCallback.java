package com.aspose.page.internal.threading;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class ContextStateCallback extends DelegateBase {
	/**
	 * Invokes the callback.
	 * 
	 * @param state callback state
	 * 
	 */
	public abstract void invoke(Object state);
	/**
	 * Asyncronical runner
	 * 
	 * @param state callback state
	 * @param asyncState Async State
	 * @param userState user state object
	 * 
	 * @return Asyncronical execution result
	 */
	public final AsyncResult post(final Object state, AsyncState asyncState, Object userState) {
		// The operation carries this delegate, the async state and userState; state reaches only
		// invoke, when the operation executes.
		return AsyncInvoker.start(new AsyncOperation(this, asyncState, userState) {
			@Override
			public void execute() {
				invoke(state);				
			}
		});
	}

	/**
	 * Attaches finishing result to asyncronical result.
	 * @param result
	 */
	public final void attach(AsyncResult result) {
		// Completes through AsyncInvoker for this delegate, the same one post registered.
		AsyncInvoker.finish(this, result);
	}

}
