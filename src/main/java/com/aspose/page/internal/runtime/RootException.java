package com.aspose.page.internal.runtime;

/**
 * The root of the port's exceptions, in the role of System.Exception: unchecked, with an optional
 * message and inner exception.
 */
public class RootException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private int hResult = -2146233088;

	public RootException()
	{
		super("Exception of type 'System.Exception' was thrown.");
	}

	public RootException(String message)
	{
		super(message);
	}

	public RootException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public RootException(Throwable innerException)
	{
		super(innerException == null ? null : innerException.getMessage(), innerException);
	}

	public Throwable getInnerException()
	{
		return getCause();
	}

	public int getHResult()
	{
		return hResult;
	}

	protected void setHResult(int value)
	{
		hResult = value;
	}
}
