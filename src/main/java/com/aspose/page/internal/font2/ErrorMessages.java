package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.StringFormatter;

class ErrorMessages
{
	public static String getMessage(FontError error)
	{
		return error.getMessage();
	}

	/**
	 * The error's message is the format pattern, and args fill its placeholders.
	 */
	public static String formatMessage(FontError error, Object... args)
	{
		return StringFormatter.format(error.getMessage(), args);
	}

}
