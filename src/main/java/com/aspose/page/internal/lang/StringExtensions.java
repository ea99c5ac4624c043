package com.aspose.page.internal.lang;

import com.aspose.page.internal.runtime.StringFormatter;

/**
 * The string operations of System.String; the same as StringFormatter.
 */
public final class StringExtensions extends StringFormatter
{
	private StringExtensions()
	{
	}
}
