package com.aspose.page.internal.postscript;

public class PsOutlineGlyph extends Glyph {
}
