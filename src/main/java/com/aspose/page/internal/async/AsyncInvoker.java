/*
 * Runs an AsyncOperation either as a queued work item or inline on the caller's thread, chosen by
 * a static flag, and returns an OperationAsyncResult that is marked completed once execute returns
 * or throws. A RuntimeException from execute is stored on the operation's owner instead of being
 * propagated. finish blocks on the result's wait handle and then calls endInvoke on the given
 * delegate, so it belongs after start.
 */
package com.aspose.page.internal.async;

import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.DelegateType;
import com.aspose.page.internal.tasks.OperationAsyncResult;
import com.aspose.page.internal.threading.ContextCallbackWithArg;
import com.aspose.page.internal.threading.WorkItemQueue;

public class AsyncInvoker
{
    /**
     * Nothing in this class changes the flag, so start takes the queued path.
     */
    private static boolean asyncEnabled = true;

    public static AsyncResult start(final AsyncOperation operation)
    {
        final OperationAsyncResult result = new OperationAsyncResult(operation);
        if (asyncEnabled)
            runAsync(operation, result);
        else
            runSync(operation, result);

        return result;
    }

    private static void runSync(AsyncOperation operation, OperationAsyncResult result)
    {
        try
        {
            operation.execute();
        }
        catch (RuntimeException e)
        {
            operation.getOwner().setException(e);
        }
        finally
        {
            // Inside finally so the result completes even when execute throws; only
            // RuntimeException is caught, so other throwables still propagate after this runs.
            result.setCompleted();
        }
    }

    private static void runAsync(final AsyncOperation operation, final OperationAsyncResult result)
    {
        WorkItemQueue.enqueue(new ContextCallbackWithArg()
        {
            @Override
            public void invoke(Object context)
            {
                try
                {
                    operation.execute();
                }
                catch (RuntimeException e)
                {
                    operation.getOwner().setException(e);
                }
                finally
                {
                    result.setCompleted();
                }
            }
        });
    }

    public static void finish(DelegateType callback, AsyncResult result)
    {
        // Blocks until the wait handle is signalled, and only then ends the invocation.
        result.getWaitHandle().waitOne();
        callback.endInvoke();
    }
}
