/*
 * Void counterpart of the boolean async wrapper. beginInvokeVoid schedules invokeVoid on the given
 * invocation through AsyncInvoker.start, and endInvokeVoid passes the returned handle to
 * AsyncInvoker.finish.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

abstract class AsyncVoidOperation extends DelegateBase
{

    public abstract void invokeVoid(Invocation instance);

    public final AsyncResult beginInvokeVoid(final Invocation invocation, AsyncState callback, Object asyncState)
    {
        return AsyncInvoker.start(new com.aspose.page.internal.async.AsyncOperation(this, callback, asyncState)
        {

            @Override
            public void execute()
            {
                // Nothing is recorded with setResult, so endInvokeVoid has no value to read and
                // only completes the finish step.
                AsyncVoidOperation.this.invokeVoid(invocation);
            }
        });
    }

    public final void endInvokeVoid(AsyncResult result)
    {
        AsyncInvoker.finish(this, result);
    }

}
