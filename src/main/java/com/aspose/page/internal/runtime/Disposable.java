package com.aspose.page.internal.runtime;

/**
 * An object that holds resources released by dispose (IDisposable).
 */
public interface Disposable
{
	void dispose();
}
