package com.aspose.page.internal.runtime;

/**
 * A source of culture-specific formatting (IFormatProvider), such as a culture, passed to the
 * formatting and parsing helpers.
 */
public interface NumberStyles
{
}
