package com.aspose.page.internal.text;

/**
 * Adds nothing to StyleBase. RunProperties uses it for the font returned for symbol text.
 */
public class ComplexScriptStyle extends StyleBase
{
}
