package com.aspose.page.internal.runtime;

/**
 * An argument is outside the range of allowed values. The one-argument form takes the name of the
 * parameter, as in .NET; the actual value, when given, is added to the message.
 */
public class ArgumentOutOfRangeException extends ArgumentException
{
	private static final long serialVersionUID = 1L;

	private static final String defaultMessage = "Specified argument was out of the range of valid values.";

	private Object actualValue;

	public ArgumentOutOfRangeException()
	{
		super(defaultMessage);
	}

	public ArgumentOutOfRangeException(String paramName)
	{
		super(defaultMessage, paramName);
	}

	public ArgumentOutOfRangeException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		super(message == null ? defaultMessage : message, paramName);
		this.actualValue = actualValue;
	}

	public Object getActualValue()
	{
		return actualValue;
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		if (actualValue != null)
		{
			return message + "\r\nActual value was " + actualValue + ".";
		}
		return message;
	}
}
