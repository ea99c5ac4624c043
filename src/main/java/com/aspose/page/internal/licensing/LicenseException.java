package com.aspose.page.internal.licensing;

import com.aspose.page.internal.runtime.ExceptionBase;

/**
 * Thrown when a licence can't be read or isn't valid, or when an operation is refused in evaluation mode.
 */
public class LicenseException extends ExceptionBase
{
	private static final long serialVersionUID = 1L;

	public LicenseException(String message)
	{
		super(message);
	}

	public LicenseException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
