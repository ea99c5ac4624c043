/*
 * Calls a function asynchronously and passes its output back through this delegate. The
 * operation's execute stores invoke's output with setResult. waitFor first calls
 * AsyncInvoker.finish and only then reads that output back with getResult.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;

public abstract class AsyncFunction<TInput, TOutput> extends DelegateBase {
	
	public abstract TOutput invoke(TInput input);

    public final AsyncResult invokeAsync(final TInput input, AsyncState state, Object callback) {
    	return AsyncInvoker.start(new AsyncOperation(AsyncFunction.this, state, callback) {
            @Override
            public void execute() {
            	AsyncFunction.this.setResult(AsyncFunction.this.invoke(input));
            }
        });
    }
    
	/**
	 * The cast is unchecked; it returns whatever object setResult stored on this delegate.
	 */
	@SuppressWarnings("unchecked")
    public final TOutput waitFor(AsyncResult result) {
    	AsyncInvoker.finish(this, result);
    	return (TOutput) getResult();
    }
}
