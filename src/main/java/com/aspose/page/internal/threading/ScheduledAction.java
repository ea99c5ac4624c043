/*
 * Base for delegates whose execute(Object) body can run directly or asynchronously. schedule wraps
 * the call in an AsyncOperation started by AsyncInvoker, with the given state passed to execute,
 * and await passes the returned AsyncResult to AsyncInvoker.finish.
 */
package com.aspose.page.internal.threading;

import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;

public abstract class ScheduledAction extends DelegateBase {
    
    public abstract void execute(Object op);
	

    public final AsyncResult schedule(final Object state, AsyncState op, final Object asyncOp) {
        return AsyncInvoker.start(new AsyncOperation(this, op, asyncOp) {
        	@Override
        	public void execute() {
        		// Calls the outer execute with state, not with the op or asyncOp handed to the
        		// AsyncOperation.
        		ScheduledAction.this.execute(state);
        	}
        });
    }

    public final void await(AsyncResult result) {
        AsyncInvoker.finish(this, result);
    }
  
}
