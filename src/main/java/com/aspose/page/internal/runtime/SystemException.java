/*
 * An exception for system-level errors that hands its message and optional cause to CoreException.
 */
package com.aspose.page.internal.runtime;

/**
 * A system-level error (System.SystemException).
 */
public class SystemException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public SystemException()
	{
		// Without arguments, a fixed default message is used.
		super("System error.");
	}

	public SystemException(String message)
	{
		super(message);
	}

	public SystemException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
