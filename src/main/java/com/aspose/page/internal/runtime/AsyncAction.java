/*
 * Runs an action asynchronously. runAsync wraps run in an AsyncOperation tied to this delegate,
 * the state and the callback, then starts it with AsyncInvoker.start. waitFor hands the returned
 * AsyncResult to AsyncInvoker.finish.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;

public abstract class AsyncAction extends DelegateBase{
	public abstract void run();
	
	public final AsyncResult runAsync(AsyncState state, Object callback) {
        return AsyncInvoker.start(new AsyncOperation(this, state, callback) {
            @Override
            public void execute() {
            	AsyncAction.this.run();
            }
        });
    }

    public final void waitFor(AsyncResult result) {
        AsyncInvoker.finish(this, result);
    }

}
