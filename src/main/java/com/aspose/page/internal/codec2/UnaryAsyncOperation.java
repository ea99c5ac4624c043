/*
 * Runs a one-argument invoke asynchronously: beginInvoke captures value in an anonymous
 * AsyncOperation task, whose execute calls invoke(value) and stores the outcome with setResult,
 * then starts the task via AsyncInvoker.start.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class UnaryAsyncOperation<T, TResult>
        extends
        DelegateBase {
    public abstract TResult invoke(T value);

    public AsyncResult beginInvoke(final T value, AsyncState state, Object callback) {

        return AsyncInvoker.start(new com.aspose.page.internal.async.AsyncOperation(this, state, callback) {
            @Override
            public void execute() {
                UnaryAsyncOperation.this.setResult(UnaryAsyncOperation.this.invoke(value));
            }
        });
    }

    public TResult endInvoke(AsyncResult asyncResult) {
        AsyncInvoker.finish(this, asyncResult);

        // Reads the result only after AsyncInvoker.finish has returned for this handle; the cast
        // is unchecked.
        return (TResult) getResult();
    }
}
