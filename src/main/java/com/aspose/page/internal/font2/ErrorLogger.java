/*
 * Sends error reports and warnings to the Capabilities object, which is looked up through the
 * ServiceLocator singleton on every call. Errors get a formatted heading and are passed on only
 * when isActive is true. Warnings go through unformatted, and only when isSupported is true.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.StringFormatter;

class ErrorLogger implements ErrorReporter
{

	/**
	 * The object is looked up anew each time, so a changed lookup strategy applies to the next
	 * report.
	 */
	private Capabilities getSettings()
	{
		return ServiceLocator.getInstance().getLookupStrategy().getCapabilities();
	}

	@Override
	public void report(String message)
	{
		if (getSettings().isActive())
		{
			getSettings().enable(StringFormatter.format("\r\nError has occured: \r\n{0}", new Object[] { message }));
		}
	}

	@Override
	public void reportWithCause(String message, RuntimeException ex)
	{
		if (getSettings().isActive())
		{
			getSettings().enable(
					StringFormatter.format("\r\nError has occured: \r\n{0};\r\nException:\r\n{1}",
							new Object[] { message, ex.toString() }));
		}
	}

	@Override
	public void reportException(RuntimeException ex)
	{
		if (getSettings().isActive())
		{
			getSettings().enable(StringFormatter.format("\r\nError has occured: \r\nException:\r\n{0}",
					new Object[] { ex.toString() }));
		}
	}

	@Override
	public void warn(String message)
	{
		if (getSettings().isSupported())
		{
			getSettings().enable(message);
		}
	}
}
