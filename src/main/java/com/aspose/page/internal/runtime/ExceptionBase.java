package com.aspose.page.internal.runtime;

/**
 * A general error with a message and an optional inner exception.
 */
public class ExceptionBase extends RootException
{
	private static final long serialVersionUID = 1L;

	public ExceptionBase()
	{
		super("Exception of type 'System.Exception' was thrown.");
	}

	public ExceptionBase(String message)
	{
		super(message);
	}

	public ExceptionBase(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
