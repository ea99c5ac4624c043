package com.aspose.page.internal.font2;

/**
 * The licence registry's font processor for Type 1 fonts.
 */
class OpenTypeState extends AbstractFontProcessor {
}
