/*
 * Creates one ErrorLogger at construction and returns that same instance on every request.
 */
package com.aspose.page.internal.font2;

class LoggerProvider implements ErrorReporterHolder
{
	private ErrorLogger logger;

	@Override
	public ErrorReporter getErrorReporter()
	{
		return logger;
	}

	public LoggerProvider()
	{
		logger = new ErrorLogger();
	}
}
