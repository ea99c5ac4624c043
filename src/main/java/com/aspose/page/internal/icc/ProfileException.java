package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.RootException;

public class ProfileException extends RootException
{
	/**
	 * The no-argument form passes no message to RootException.
	 */
	public ProfileException()
	{
	}
	
	public ProfileException(String message)
	{
		super(message);
	}
}
