package com.aspose.page.internal.text;

/**
 * Adds nothing to StyleBase. RunProperties uses it for the complex script font.
 */
public class ComplexScriptStyle extends StyleBase
{
}
