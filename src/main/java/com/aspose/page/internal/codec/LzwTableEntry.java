package com.aspose.page.internal.codec;

/**
 * One string of the LZW decoding table; see LzwDecoder for the meaning of the fields.
 */
final class LzwTableEntry {
    byte value;
    byte suffix;
    int length;
    int distance;

    /**
     * Gives a separate entry with the same values.
     */
    LzwTableEntry resolve() {
        LzwTableEntry entry = new LzwTableEntry();
        copyTo(entry);
        return entry;
    }

    /**
     * Copies the values of this entry into target.
     */
    void copyTo(LzwTableEntry target) {
        target.value = value;
        target.suffix = suffix;
        target.length = length;
        target.distance = distance;
    }
}
