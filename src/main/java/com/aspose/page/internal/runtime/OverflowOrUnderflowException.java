/*
 * Defines the base exception for arithmetic overflow or underflow, as an ArithmeticException
 * marked with SerializableAttribute. ArithmeticOverflowException extends it, and getInnerException
 * returns any cause.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.attributes.SerializableAttribute;

@SerializableAttribute
public class OverflowOrUnderflowException extends ArithmeticException
{
	private static final String DefaultMessage = "Overflow or underflow in the arithmetic operation.";

	public OverflowOrUnderflowException()
	{
		super(DefaultMessage);
	}

	public OverflowOrUnderflowException(final String message)
	{
		super(message);
	}

	public OverflowOrUnderflowException(final String message, final Throwable innerException)
	{
		// ArithmeticException accepts only a message, so the cause is set separately with
		// initCause.
		super(message);
		super.initCause(innerException);
	}

	public Throwable getInnerException()
	{
		return getCause();
	}
}
