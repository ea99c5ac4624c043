package com.aspose.page.internal.logging;

/**
 * Writes diagnostic messages to the debug log (see DebugLog); nothing is written while it is
 * disabled.
 */
public final class Logger
{
	private Logger()
	{
	}

	public static void log(String message)
	{
		DebugLog.debug(message);
	}
}
