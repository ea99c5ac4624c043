package com.aspose.page.internal.runtime;

/**
 * A file name that is not valid for the file system.
 */
public class InvalidFileNameException extends ArgumentException
{
	private static final long serialVersionUID = 1L;

	public InvalidFileNameException()
	{
		super("The file name is not valid.");
	}

	public InvalidFileNameException(String message)
	{
		super(message);
	}

	public InvalidFileNameException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
