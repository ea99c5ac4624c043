package com.aspose.page.internal.runtime;

/**
 * An index was outside the bounds of an array or collection.
 */
public class IndexOutOfRangeException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public IndexOutOfRangeException()
	{
		super("Index was outside the bounds of the array.");
	}

	public IndexOutOfRangeException(String message)
	{
		super(message);
	}

	public IndexOutOfRangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
