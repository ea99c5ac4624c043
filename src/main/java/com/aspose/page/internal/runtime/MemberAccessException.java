/*
 * Defines the base exception for failed member access, with a default message used when none is
 * supplied.
 */
package com.aspose.page.internal.runtime;

public class MemberAccessException extends CoreException
{
	public MemberAccessException()
	{
		super("Cannot access member.");
	}

	public MemberAccessException(final String message)
	{
		super(message);
	}

	public MemberAccessException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}
}
