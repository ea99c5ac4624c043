package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.ComparisonException;

public class ProfileException extends ComparisonException
{
	/**
	 * The no-argument form passes no message to ComparisonException.
	 */
	public ProfileException()
	{
	}
	
	public ProfileException(String message)
	{
		super(message);
	}
}
