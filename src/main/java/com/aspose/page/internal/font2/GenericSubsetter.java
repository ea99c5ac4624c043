package com.aspose.page.internal.font2;

/**
 * Makes a TrueType subset of a font whose outlines are not TrueType (CFF): the glyphs are
 * converted, and no TrueType hinting program is carried over.
 */
class GenericSubsetter extends TrueTypeSubsetter {
    GenericSubsetter(TrueTypeFont2 font) {
        super(font);
    }

    @Override
    protected boolean copyHinting() {
        return false;
    }
}
