package com.aspose.page.internal.font2;

/**
 * The layout of a CFF Top DICT being written: where the DICT starts and how long it is, and the
 * places of its offset entries (relative to the DICT start) or the offsets they get.
 */
class CffDictionary {
    long startOffset;
    long dictSize;
    long charsetOffset;
    long encodingOffset;
    long charStringsOffset;
    long privateOffset;
    long privateSize;
    /** The Private DICT written with the font, or null. */
    PrivateDict privateDict;
    /** The Font DICT INDEX (FDArray) of a CIDFont, or null. */
    ByteTable fontDictIndex;
}
