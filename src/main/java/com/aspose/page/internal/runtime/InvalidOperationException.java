package com.aspose.page.internal.runtime;

/**
 * The call is not valid for the object's current state.
 */
public class InvalidOperationException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public InvalidOperationException()
	{
		super("Operation is not valid due to the current state of the object.");
	}

	public InvalidOperationException(String message)
	{
		super(message);
	}

	public InvalidOperationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
