/*
 * Defines the exception for integer arithmetic that overflows. With no message it uses a fixed
 * default text, and its base class files it among overflow-or-underflow errors, which are
 * ArithmeticExceptions.
 */
package com.aspose.page.internal.runtime;

public class ArithmeticOverflowException extends OverflowOrUnderflowException
{
	private static final String defaultMessage = "Arithmetic operation resulted in an overflow.";

	public ArithmeticOverflowException()
	{
		super(defaultMessage);
	}

	public ArithmeticOverflowException(final String message)
	{
		super(message);
	}

	public ArithmeticOverflowException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}
}
