package com.aspose.page.internal.tasks;

import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.threading.ManualResetEvent;
import com.aspose.page.internal.threading.WaitHandle;

/**
 * The result of an operation started by AsyncInvoker: signalled, and the operation's callback
 * run, once the operation has completed.
 */
public class OperationAsyncResult implements AsyncResult
{
	private final AsyncOperation operation;

	private final ManualResetEvent done = new ManualResetEvent(false);

	private volatile boolean completed;

	public OperationAsyncResult(AsyncOperation operation)
	{
		this.operation = operation;
	}

	public Object getAsyncState()
	{
		return operation.getState();
	}

	public WaitHandle getWaitHandle()
	{
		return done;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	public boolean isCompletedSynchronously()
	{
		return false;
	}

	/**
	 * Marks the operation complete, releases the waiters and runs the callback.
	 */
	public void setCompleted()
	{
		completed = true;
		done.set();
		AsyncState callback = operation.getCallback();
		if (callback != null)
		{
			callback.invoke(this);
		}
	}
}
