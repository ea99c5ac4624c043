/*
 * Defines the missing-member exception for methods. Built from a class name and a method name, its
 * message is formatted on demand as "Method '{0}' not found." in the message locale.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

public class MissingMethodException extends MissingMemberException
{
	public MissingMethodException()
	{
		super("Attempted to access a missing method.");
	}

	public MissingMethodException(final String message)
	{
		super(message);
	}

	public MissingMethodException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Implicitly calls MissingMemberException(), whose generic text appears only if className is
	 * null.
	 */
	public MissingMethodException(final String className, final String methodName)
	{
		this.className = className;
		this.memberName = methodName;
	}

	@Override
	public String getMessage()
	{
		if (className == null)
		{
			return super.getMessage();
		}

		// The method name is joined to the class name with a dot, for example "Foo.bar", and only
		// when both are non-null.
		return StringFormatter.format(Locale2.getMessageLocale(),
				"Method '{0}' not found.",
				((className != null) && (memberName != null)) ? new Object[] {className + "." + memberName} : new Object[0]);
	}
}
