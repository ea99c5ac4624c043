package com.aspose.page.internal.codec2;

/**
 * The byte order mark of UTF-7, which its encoding does not write itself.
 */
class Utf7Preamble
{
    /**
     * Gets the bytes of the mark, "+/v8-".
     */
    static byte[] create()
    {
        return new byte[] { 0x2B, 0x2F, 0x76, 0x38, 0x2D };
    }
}
