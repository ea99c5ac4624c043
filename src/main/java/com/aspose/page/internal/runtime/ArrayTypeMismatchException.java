package com.aspose.page.internal.runtime;

/**
 * An element of the wrong type was stored in an array.
 */
public class ArrayTypeMismatchException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public ArrayTypeMismatchException()
	{
		super("Attempted to access an element as a type incompatible with the array.");
	}

	public ArrayTypeMismatchException(String message)
	{
		super(message);
	}

	public ArrayTypeMismatchException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
