package com.aspose.page.internal.runtime;

import com.aspose.page.internal.threading.WaitHandle;

/**
 * The status of an asynchronous operation (IAsyncResult).
 */
public interface AsyncResult
{
	Object getAsyncState();

	WaitHandle getWaitHandle();

	boolean isCompleted();

	boolean isCompletedSynchronously();
}
