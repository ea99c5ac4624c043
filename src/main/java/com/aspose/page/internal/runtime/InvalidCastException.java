/*
 * Unchecked exception for a failed cast or conversion, created with the default message, a given
 * message, or a message with its inner cause.
 */
package com.aspose.page.internal.runtime;

/**
 * An invalid cast or explicit conversion.
 */
public class InvalidCastException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public InvalidCastException()
	{
		super("Specified cast is not valid.");
	}

	public InvalidCastException(String message)
	{
		super(message);
	}

	public InvalidCastException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
