package com.aspose.page.internal.runtime;

/**
 * A null reference was passed where a value is required. The one-argument form takes the name of
 * the parameter, as in .NET.
 */
public class ArgumentNullException extends ArgumentException
{
	private static final long serialVersionUID = 1L;

	private static final String defaultMessage = "Value cannot be null.";

	public ArgumentNullException()
	{
		super(defaultMessage);
	}

	public ArgumentNullException(String paramName)
	{
		super(defaultMessage, paramName);
	}

	public ArgumentNullException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentNullException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
