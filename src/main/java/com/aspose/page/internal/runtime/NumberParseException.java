package com.aspose.page.internal.runtime;

/**
 * A string could not be parsed as a number.
 */
public class NumberParseException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public NumberParseException()
	{
		super("Input string was not in a correct format.");
	}

	public NumberParseException(String message)
	{
		super(message);
	}

	public NumberParseException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
