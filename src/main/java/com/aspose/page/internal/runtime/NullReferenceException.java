/*
 * Defines a null-reference exception that extends NullPointerException, so standard handlers catch
 * it. It carries a default message, and getInnerException exposes the cause.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.attributes.SerializableAttribute;

@SerializableAttribute
public class NullReferenceException extends NullPointerException
{
	private static final String DefaultMessage = "Object reference not set to an instance of an object.";

	public NullReferenceException()
	{
		super(DefaultMessage);
	}

	public NullReferenceException(final String message)
	{
		super(message);
	}

	public NullReferenceException(final String message, final Throwable innerException)
	{
		// NullPointerException has no constructor that takes a cause, so the cause is attached
		// afterwards with initCause.
		super(message);
		super.initCause(innerException);
	}

	public Throwable getInnerException()
	{
		return getCause();
	}
}
