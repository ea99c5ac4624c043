package com.aspose.page.internal.runtime;

/**
 * Convert.ToString(value, provider): the text of a value, numbers in the invariant form.
 */
public final class ObjectFormatter
{
	private ObjectFormatter()
	{
	}

	public static String format(Object value, NumberStyles provider)
	{
		return StringFormatter.format(provider, "{0}", value);
	}

	public static String formatString(String value, NumberStyles provider)
	{
		return value;
	}
}
