package com.aspose.page.internal.postscript;

class PsGlyph extends PsFontLoader {
}
