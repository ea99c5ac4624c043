/*
 * Runs invoke() asynchronously: beginInvoke wraps it in an AsyncOperation task from the async
 * package, whose execute stores the value with setResult, and hands that task to
 * AsyncInvoker.start. endInvoke then passes the returned handle to AsyncInvoker.finish and reads
 * the stored result.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;

public abstract class AsyncOperation<TResult>
        extends
        DelegateBase {
    public abstract TResult invoke();

    public final AsyncResult beginInvoke(AsyncState state, Object callback) {
      
      return AsyncInvoker.start(
           new com.aspose.page.internal.async.AsyncOperation(this, state, callback) {
             @Override
             public void execute() {
                 AsyncOperation.this.setResult(AsyncOperation.this.invoke());
             }
           }
      );
    }

    public final TResult endInvoke(AsyncResult asyncResult) {
        AsyncInvoker.finish(this, asyncResult);
        return (TResult) getResult();
    }
}
