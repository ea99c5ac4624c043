package com.aspose.page.internal.runtime;

/**
 * The provider of culture-specific formatting that the number parsers and formatters take.
 */
public interface FormatProvider
{
}
