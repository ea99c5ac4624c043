/*
 * Carries a message, and optionally the exception that caused the failure, up through
 * RootException.
 */
package com.aspose.page.internal.errors;

import com.aspose.page.internal.runtime.RootException;

/**
 * Image data that cannot be read.
 */
public class ImageReadException extends RootException
{
	private static final long serialVersionUID = 1L;

	public ImageReadException(String message)
	{
		super(message);
	}

	public ImageReadException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
