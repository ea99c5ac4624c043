/*
 * Defines an out-of-memory error that extends OutOfMemoryError, so it is a Java Error rather than
 * an Exception. It carries a default message and exposes its cause through getInnerException.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.attributes.SerializableAttribute;

@SerializableAttribute
public class OutOfMemoryException extends OutOfMemoryError
{
	private static final long serialVersionUID = 1L;

	private static final String defaultMessage = "There was not enough memory to continue the execution of the program";

	public OutOfMemoryException()
	{
		super(defaultMessage);
	}

	public OutOfMemoryException(final String message)
	{
		super(message);
	}

	public OutOfMemoryException(final String message, final Throwable innerException)
	{
		// OutOfMemoryError has no constructor that takes a cause, so initCause attaches it after
		// construction.
		super(message);
		super.initCause(innerException);
	}

	public Throwable getInnerException()
	{
		return getCause();
	}
}
