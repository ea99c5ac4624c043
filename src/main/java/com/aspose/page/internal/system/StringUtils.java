package com.aspose.page.internal.system;

import com.aspose.page.internal.runtime.StringFormatter;

/**
 * The string operations of System.String; the same as StringFormatter.
 */
public final class StringUtils extends StringFormatter
{
	private StringUtils()
	{
	}
}
