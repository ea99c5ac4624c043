/*
 * Defines the exception for using an object after disposal. It can record the object's name, and
 * when the name is non-empty, getMessage appends a line with the name to the base message.
 */
package com.aspose.page.internal.runtime;

public class ObjectDisposedException extends ExceptionBase
{
	private static final String defaultMessage = "Cannot access a disposed object.";

	private static final String messageFormat = "Object name: '{0}'.";

	private String objectName;

	private ObjectDisposedException()
	{
		this(null, defaultMessage);
	}

	public ObjectDisposedException(String objectName)
	{
		this(objectName, defaultMessage);
	}

	/**
	 * The two-string constructor takes an object name first, whereas this one takes a message;
	 * here objectName stays null.
	 */
	public ObjectDisposedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ObjectDisposedException(String objectName, String message)
	{
		super(message);

		this.objectName = objectName;
	}

	@Override
	public String getMessage()
	{
		if ((objectName != null) && (objectName.length() > 0))
		{
			// For objectName "stream" this returns the message, a newline, then "Object name:
			// 'stream'.".
			return super.getMessage() + "\n" + StringFormatter.format(messageFormat, new Object[] {objectName});
		}
		else
		{
			return super.getMessage();
		}
	}

	public String getObjectName()
	{
		// Never returns null; a missing name comes back as an empty string.
		return objectName == null ? "" : objectName;
	}
}
