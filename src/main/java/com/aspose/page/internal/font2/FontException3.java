/*
 * Exception subtype of FontStateException whose constructors pass the message and inner exception
 * unchanged to the base.
 */
package com.aspose.page.internal.font2;

public class FontException3 extends FontStateException
{
	public FontException3()
	{
		super();
	}

	public FontException3(String message)
	{
		super(message);
	}

	public FontException3(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
