/*
 * Defines the missing-member exception for fields. When built from a class name and a field name,
 * its message is formatted on demand as "Field '{0}' not found." in the message locale.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

public class MissingFieldException extends MissingMemberException
{
	public MissingFieldException()
	{
		super("Attempted to access a non-existing field.");
	}

	public MissingFieldException(final String message)
	{
		super(message);
	}

	public MissingFieldException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Implicitly calls MissingMemberException(), which sets the generic missing-member text;
	 * getMessage replaces that text whenever className is non-null.
	 */
	public MissingFieldException(final String className, final String fieldName)
	{
		this.className = className;
		this.memberName = fieldName;
	}

	@Override
	public String getMessage()
	{
		// With no class name, the call goes up to MissingMemberException.getMessage, which sees
		// the same null and defers further.
		if (className == null)
		{
			return super.getMessage();
		}

		// The placeholder gets "Class.field" only when both names are set; with a null member name
		// no argument is passed.
		return StringFormatter.format(Locale2.getMessageLocale(),
				"Field '{0}' not found.",
				((className != null) && (memberName != null)) ? new Object[] {className + "." + memberName} : new Object[0]);
	}
}
