package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;

/**
 * The parts of a CFF font being written that follow the Top DICT: their data, their sizes and the
 * places in the Top DICT where their offsets go (-1 when the font has none).
 */
class CffLayout {
    /** The data of the CharStrings, charset, glyph names and Private DICT, in that order. */
    final ByteStream stream = new ByteStream();
    FontParams params;
    CffInfo info;
    long charStringsSize;
    long glyphNamesSize;
    long offsetsSize;
    long privateDictSize;
    long stringsSize;
    long topDictEnd;
    int fdSelectOffset = -1;
    int charStringsOffset;
    int glyphNamesOffset;
    int offsetsOffset;
}
