package com.aspose.page.internal.font;

/**
 * Marks the loading of a font of a family.
 */
class FontLoadScope
{
}
