package com.aspose.page.internal.runtime;

/**
 * An array with the wrong number of dimensions was passed.
 */
public class RankException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public RankException()
	{
		super("Attempted to operate on an array with the incorrect number of dimensions.");
	}

	public RankException(String message)
	{
		super(message);
	}

	public RankException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
