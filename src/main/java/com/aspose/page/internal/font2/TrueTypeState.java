package com.aspose.page.internal.font2;

/**
 * The licence registry's font processor for TrueType fonts.
 */
class TrueTypeState extends AbstractFontProcessor {
}
