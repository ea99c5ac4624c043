/*
 * Defines the base exception for a member that cannot be found. It stores the class and member
 * names in protected fields that the field and method subclasses also set. getMessage builds
 * "Member '{0}' not found." from those names in the message locale, and falls back to the stored
 * message when no class name is known.
 */
package com.aspose.page.internal.runtime;

import com.aspose.page.internal.globalization.Locale2;

public class MissingMemberException extends MemberAccessException
{
	/**
	 * When this is null, getMessage returns the stored message instead of the formatted one.
	 */
	protected String className;

	protected String memberName;

	/**
	 * No shown code reads or writes this field.
	 */
	protected byte[] serializedData;

	public MissingMemberException()
	{
		super("Attempted to access a missing member.");
	}

	public MissingMemberException(final String message)
	{
		super(message);
	}

	public MissingMemberException(final String message, final Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * Implicitly calls MemberAccessException(), so the stored message is "Cannot access member."
	 * until getMessage overrides it.
	 */
	public MissingMemberException(final String className, final String memberName)
	{
		this.className = className;
		this.memberName = memberName;
	}

	@Override
	public String getMessage()
	{
		if (className == null)
		{
			return super.getMessage();
		}

		// "Class.member" fills the placeholder only when both names are set; otherwise an empty
		// argument array is passed.
		return StringFormatter.format(Locale2.getMessageLocale(),
				"Member '{0}' not found.",
				((className != null) && (memberName != null)) ? new Object[] {className + "." + memberName} : new Object[0]);
	}
}
