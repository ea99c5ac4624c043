/*
 * Immutable pair of a numeric error code and a message; create formats the message with its
 * arguments before storing it.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.StringFormatter;

class FontError
{
	private long code;
	private String message;

	public FontError(long code, String message)
	{
		this.code = code;
		this.message = message;
	}

	public long getCode()
	{
		return code;
	}

	public String getMessage()
	{
		return message;
	}

	public static FontError create(long code, String message, Object... args)
	{
		return new FontError(code, StringFormatter.format(message, args));
	}
}
