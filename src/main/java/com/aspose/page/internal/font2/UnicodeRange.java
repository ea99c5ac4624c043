/*
 * Describes an inclusive span of char values tagged with a block id. It provides fixed instances
 * for a few scripts, gathered in KNOWN_BLOCKS, and an UNKNOWN marker. The two-argument constructor
 * gives the same id, 123, that UNKNOWN uses.
 */
package com.aspose.page.internal.font2;

class UnicodeRange
{
    public int start;
    public int end;
    public byte blockId;

    public static UnicodeRange UNKNOWN = new UnicodeRange(-1, -1, (byte) 123);
    public static UnicodeRange BASIC_LATIN = new UnicodeRange(0, 127, (byte) 0);
    public static UnicodeRange LATIN_1_SUPPLEMENT = new UnicodeRange(128, 255, (byte) 1);
    public static UnicodeRange LATIN_EXTENDED_A = new UnicodeRange(256, 383, (byte) 2);
    public static UnicodeRange LATIN_EXTENDED_B = new UnicodeRange(384, 591, (byte) 3);
    public static UnicodeRange DEVANAGARI = new UnicodeRange(2304, 2431, (byte) 15);
    public static UnicodeRange TELUGU = new UnicodeRange(3072, 3199, (byte) 21);
    public static UnicodeRange THAI = new UnicodeRange(3584, 3711, (byte) 24);

    public static final UnicodeRange[] KNOWN_BLOCKS = {
            BASIC_LATIN, LATIN_1_SUPPLEMENT, LATIN_EXTENDED_A, LATIN_EXTENDED_B,
            DEVANAGARI, TELUGU, THAI
    };

    public UnicodeRange(int start, int end, byte blockId)
    {
        this.start = start;
        this.end = end;
        this.blockId = blockId;
    }

    public UnicodeRange(int start, int end)
    {
        this.start = start;
        this.end = end;
        this.blockId = (byte) 123;
    }

    public boolean contains(char c)
    {
        // Both ends count, e.g. 127 is in BASIC_LATIN. UNKNOWN's bounds of -1 contain no char,
        // since char values are never negative.
        return c >= start && c <= end;
    }

    public boolean isUndefined()
    {
        // A bound of -1 at either end marks the range as undefined.
        return start == -1 || end == -1;
    }
}
