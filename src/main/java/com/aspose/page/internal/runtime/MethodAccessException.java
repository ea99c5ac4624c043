/*
 * Defines the member-access exception for methods, with a method-specific default message;
 * otherwise it behaves like its base.
 */
package com.aspose.page.internal.runtime;

public class MethodAccessException extends MemberAccessException
{
	public MethodAccessException()
	{
		super("Cannot access method.");
	}

	public MethodAccessException(final String message)
	{
		super(message);
	}

	public MethodAccessException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}
}
