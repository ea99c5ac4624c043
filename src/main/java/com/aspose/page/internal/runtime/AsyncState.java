package com.aspose.page.internal.runtime;

/**
 * The callback run when an asynchronous operation completes (AsyncCallback).
 */
public interface AsyncState
{
	void invoke(AsyncResult result);
}
