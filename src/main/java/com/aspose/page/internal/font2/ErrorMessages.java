package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.StringFormatter;

class ErrorMessages
{
	/** A font of another type than the operation supports was passed. */
	public static final FontError INVALID_FONT_TYPE = new FontError(300, "Incorrect font type passed");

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
