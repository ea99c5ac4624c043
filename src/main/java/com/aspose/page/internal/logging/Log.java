package com.aspose.page.internal.logging;

/**
 * Writes warnings to the debug log (see DebugLog).
 */
public final class Log
{
	private Log()
	{
	}

	public static void warn(String message)
	{
		DebugLog.debug("WARN: " + message);
	}
}
