/*
 * Runs a boolean-returning invocation asynchronously. beginInvoke wraps the abstract invoke call
 * in an async operation and hands it to AsyncInvoker.start; the background execute stores the
 * outcome with setResult. endInvoke then passes the same result to AsyncInvoker.finish and reads
 * the stored value back as a boolean.
 */
package com.aspose.page.internal.http;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

abstract class AsyncOperation extends DelegateBase
{

    public abstract boolean invoke(Invocation instance);

    public final AsyncResult beginInvoke(final Invocation invocation, AsyncState callback, Object asyncState)
    {
        return AsyncInvoker.start(new com.aspose.page.internal.async.AsyncOperation(this, callback, asyncState)
        {

            @Override
            public void execute()
            {
                // The value stored here is what endInvoke later reads through getResult.
                AsyncOperation.this.setResult(AsyncOperation.this.invoke(invocation));
            }
        });
    }

    public final boolean endInvoke(AsyncResult result)
    {
        AsyncInvoker.finish(this, result);
        // This read comes after finish so that it sees the value stored by the background execute.
        return CastHelper.castValue(getResult(), boolean.class).booleanValue();
    }
}
