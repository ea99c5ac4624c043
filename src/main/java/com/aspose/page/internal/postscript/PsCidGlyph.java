package com.aspose.page.internal.postscript;

public class PsCidGlyph extends Glyph {
}
