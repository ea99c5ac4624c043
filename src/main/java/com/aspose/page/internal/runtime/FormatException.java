package com.aspose.page.internal.runtime;

/**
 * The format of an argument or of text being parsed is not valid.
 */
public class FormatException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public FormatException()
	{
		super("One of the identified items was in an invalid format.");
	}

	public FormatException(String message)
	{
		super(message);
	}

	public FormatException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
