/*
 * Encodes each char as exactly two bytes in the chosen byte order and decodes each byte pair back
 * to one char, without ever combining or splitting surrogate pairs. The count methods rely on that
 * fixed width, so they compute their results from the counts alone without reading the data.
 * getBytes and getChars validate the same ranges through check before writing anything. The byte
 * order mark comes only from getPreamble; getBytes never writes it.
 */
package com.aspose.page.internal.encoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

import java.nio.charset.StandardCharsets;

/**
 * UTF-16 in little-endian (code page 1200) or big-endian (code page 1201) byte order. A lone
 * surrogate encodes as U+FFFD; an odd trailing byte decodes as U+FFFD.
 */
class UnicodeEncoding extends CodePageEncoding {
    private final boolean bigEndian;
    /**
     * Only decides whether getPreamble returns a mark.
     */
    private final boolean byteOrderMark;

    UnicodeEncoding(boolean bigEndian, boolean byteOrderMark) {
        super(bigEndian ? 1201 : 1200);
        this.bigEndian = bigEndian;
        this.byteOrderMark = byteOrderMark;
        this.javaCharset = bigEndian ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_16LE;
        this.bodyName = this.headerName = this.webName = bigEndian ? "utf-16BE" : "utf-16";
        this.encodingName = bigEndian ? "Unicode (Big-Endian)" : "Unicode";
        this.windowsCodePage = 1200;
    }

    /**
     * Requires 0 <= index <= length and 0 <= count <= length - index; comparing count with length
     * - index keeps index + count from overflowing int.
     */
    private static void check(int length, int index, int count) {
        if (index < 0 || index > length)
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        if (count < 0 || count > length - index)
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
    }

    @Override
    public byte[] getPreamble() {
        if (!byteOrderMark)
            return new byte[0];
        return bigEndian ? new byte[]{(byte) 0xFE, (byte) 0xFF} : new byte[]{(byte) 0xFF, (byte) 0xFE};
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        check(chars.length, index, count);
        // Exact, because every char takes two bytes, including a lone surrogate that is written as
        // U+FFFD; 3 chars give 6 bytes.
        return count * 2;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        check(chars.length, charIndex, charCount);
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", getResourceString("ArgRange_Array"));
        if (bytes.length - byteIndex < charCount * 2)
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));
        for (int i = 0; i < charCount; i++) {
            char c = chars[charIndex + i];
            boolean high = Character.isHighSurrogate(c);
            boolean low = Character.isLowSurrogate(c);
            // Neighbours are checked only inside the given range, so a surrogate whose partner
            // lies just outside charIndex..charIndex+charCount-1 is also written as U+FFFD.
            if (high && (i + 1 >= charCount || !Character.isLowSurrogate(chars[charIndex + i + 1])))
                c = '\uFFFD';
            else if (low && (i == 0 || !Character.isHighSurrogate(chars[charIndex + i - 1])))
                c = '\uFFFD';
            int p = byteIndex + 2 * i;
            // Little-endian puts the low byte first: U+20AC becomes 0xAC 0x20, and big-endian 0x20
            // 0xAC.
            bytes[p + (bigEndian ? 1 : 0)] = (byte) c;
            bytes[p + (bigEndian ? 0 : 1)] = (byte) (c >> 8);
        }
        return charCount * 2;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        check(bytes.length, index, count);
        // Rounds up so an odd trailing byte counts as one char: 5 bytes give 3.
        return (count + 1) / 2;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        check(bytes.length, byteIndex, byteCount);
        int n = (byteCount + 1) / 2;
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", getResourceString("ArgRange_Array"));
        if (chars.length - charIndex < n)
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));
        // Only whole pairs go through this loop; with 5 bytes, i runs 0 and 1, and chars[charIndex
        // + 2] then gets U+FFFD.
        for (int i = 0; i < byteCount / 2; i++) {
            int b0 = bytes[byteIndex + 2 * i] & 0xFF;
            int b1 = bytes[byteIndex + 2 * i + 1] & 0xFF;
            chars[charIndex + i] = (char) (bigEndian ? (b0 << 8 | b1) : (b1 << 8 | b0));
        }
        if ((byteCount & 1) != 0)
            chars[charIndex + n - 1] = '\uFFFD';
        return n;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        // Allows one char more than charCount, so 4 chars give 10 bytes.
        return (charCount + 1) * 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        // Allows two chars more than the byte pairs, so 5 bytes give 4.
        return byteCount / 2 + 2;
    }
}
