/*
 * Applies a consumer asynchronously. acceptAsync starts an AsyncOperation whose execute calls
 * accept with the captured value. waitFor ends the call through AsyncInvoker.finish, using the
 * AsyncResult that acceptAsync returned.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;

public abstract class AsyncConsumer<T> extends DelegateBase{
	public abstract void accept(T value);
	
	/**
	 * value is final so the anonymous operation can capture it.
	 */
	public final AsyncResult acceptAsync(final T value, AsyncState state, Object callback) {
		return AsyncInvoker.start(new AsyncOperation(this, state, callback) {
            @Override
            public void execute() {
            	AsyncConsumer.this.accept(value);
            }
        });
    }
    
    public final void waitFor(AsyncResult result) {
    	AsyncInvoker.finish(this, result);
    }
}
