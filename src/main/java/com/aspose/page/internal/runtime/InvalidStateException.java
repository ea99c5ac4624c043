package com.aspose.page.internal.runtime;

/**
 * The object is not in a state that allows the operation.
 */
public class InvalidStateException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public InvalidStateException()
	{
		super("Operation is not valid due to the current state of the object.");
	}

	public InvalidStateException(String message)
	{
		super(message);
	}

	public InvalidStateException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
