/*
 * Signals an array dimension beyond the supported range as a CoreException, built with the default
 * message, a given message, or a message and its cause.
 */
package com.aspose.page.internal.runtime;

/**
 * An array dimension is beyond the supported range.
 */
public class DimensionLimitException extends CoreException
{
	private static final long serialVersionUID = 1L;

	public DimensionLimitException()
	{
		super("Array dimensions exceeded supported range.");
	}

	public DimensionLimitException(String message)
	{
		super(message);
	}

	public DimensionLimitException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
