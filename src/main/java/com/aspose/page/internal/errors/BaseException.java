package com.aspose.page.internal.errors;

import com.aspose.page.internal.runtime.RootException;

/**
 * The base of the coded, validation, state, format and decode errors: a message and an optional
 * inner exception.
 */
public class BaseException extends RootException
{
	private static final long serialVersionUID = 1L;

	public BaseException(String message)
	{
		super(message);
	}

	public BaseException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
