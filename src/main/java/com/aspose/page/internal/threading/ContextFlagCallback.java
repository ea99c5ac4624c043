package com.aspose.page.internal.threading;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class ContextFlagCallback extends DelegateBase {
	/**
	 * Invokes the callback.
	 * 
	 * @param state callback state
	 * @param flag callback flag
	 * 
	 */
	public abstract void invoke(Object state, boolean flag);
	/**
	 * Asyncronical runner
	 * 
	 * @param state callback state, also passed as the user state
	 * @param flag callback flag
	 * @param asyncState Async State
	 * 
	 * @return Asyncronical execution result
	 */
	public final AsyncResult post(final Object state, final boolean flag, 	AsyncState asyncState) {
		// state and flag are captured as finals for the later invoke, and state also serves as the
		// operation's user state.
		return AsyncInvoker.start(new AsyncOperation(this, asyncState, state) {
			@Override
			public void execute() {
				invoke(state,flag);				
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
