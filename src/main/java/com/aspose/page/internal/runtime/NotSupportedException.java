/*
 * Defines an unsupported-operation exception marked with SerializableAttribute. Because it extends
 * UnsupportedOperationException, code that catches that standard type also catches it.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.attributes.SerializableAttribute;

@SerializableAttribute
public class NotSupportedException extends UnsupportedOperationException
{
	public NotSupportedException()
	{
		super("Specified method is not supported.");
	}

	public NotSupportedException(final String message)
	{
		super(message);
	}

	/**
	 * The cause must be a RootException rather than any Throwable.
	 */
	public NotSupportedException(final String message, final RootException innerException)
	{
		// Goes to UnsupportedOperationException(String, Throwable), which records the cause.
		super(message, innerException);
	}
}
