package com.aspose.page.internal.runtime;

public final class InvalidDelegateException extends CoreException
{
	public InvalidDelegateException()
	{
		super("This operation cannot be performed with the specified delagates.");
	}

	public InvalidDelegateException(final String message)
	{
		super(message);
	}

	/**
	 * The cause must be a RootException here, while most sibling exceptions accept any
	 * Throwable.
	 */
	public InvalidDelegateException(final String message, final RootException innerException)
	{
		super(message, innerException);
	}
}
