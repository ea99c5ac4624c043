/*
 * Passes the message and cause on to RootException. The no-argument form uses "System error.";
 * ArgumentException and ArrayTypeMismatchException derive from this class.
 */
package com.aspose.page.internal.runtime;

/**
 * The base of the system-level exceptions (System.SystemException).
 */
public class CoreException extends RootException
{
	private static final long serialVersionUID = 1L;

	public CoreException()
	{
		super("System error.");
	}

	public CoreException(String message)
	{
		super(message);
	}

	public CoreException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
