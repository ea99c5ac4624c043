package com.aspose.page.internal.runtime;

/**
 * An argument of a call is not valid. The message gets a line naming the parameter when one is
 * given.
 */
public class ArgumentException extends CoreException
{
	private static final long serialVersionUID = 1L;

	private String paramName;

	public ArgumentException()
	{
		super("Value does not fall within the expected range.");
	}

	public ArgumentException(String message)
	{
		super(message);
	}

	public ArgumentException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ArgumentException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}

	public ArgumentException(String message, String paramName, Throwable innerException)
	{
		super(message, innerException);
		this.paramName = paramName;
	}

	public String getParamName()
	{
		return paramName;
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		if (paramName != null && paramName.length() > 0)
		{
			return message + "\r\nParameter name: " + paramName;
		}
		return message;
	}
}
