package com.aspose.page.internal.runtime;

/**
 * The members of System.GC the code calls. Java objects have no finalizers to suppress, so the
 * suppressing members leave the object as it is; a collection asks the JVM to collect garbage.
 */
public final class ObjectDisposer
{
	private ObjectDisposer()
	{
	}

	/**
	 * GC.SuppressFinalize: the object keeps no finalizer in Java; nothing is to be done.
	 */
	public static void suppressFinalize(Object obj)
	{
		if (obj == null)
		{
			throw new ArgumentNullException("obj");
		}
	}

	/**
	 * GC.Collect.
	 */
	public static void collect()
	{
		System.gc();
	}

	/**
	 * GC.WaitForPendingFinalizers.
	 */
	@SuppressWarnings("deprecation")
	public static void waitForPendingFinalizers()
	{
		System.runFinalization();
	}
}
