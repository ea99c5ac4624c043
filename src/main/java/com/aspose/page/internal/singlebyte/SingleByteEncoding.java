/*
 * Implements the counting and converting methods of CodePageEncoding for a scheme with exactly one
 * byte per character. Each conversion checks for nulls and bounds, then calls the subclass's
 * encodeChar or decodeByte once per element, so every count equals the element count passed in.
 * Subclasses supply only those two per-element mappings.
 */
package com.aspose.page.internal.singlebyte;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * An encoding where each character is one byte; subclasses map a single character or byte.
 */
public abstract class SingleByteEncoding extends CodePageEncoding {
    protected SingleByteEncoding(int codePage) {
        super(codePage);
    }

    /**
     * Maps a character to its byte.
     */
    protected abstract byte encodeChar(char character);

    /**
     * Maps a byte to its character.
     */
    protected abstract char decodeByte(byte b);

    /**
     * The index may equal the length, which is an empty range at the end. Comparing count with
     * length - index avoids computing index + count. For example, length 10, index 8 and count 3
     * throws.
     */
    private static void check(int length, int index, int count) {
        if (index < 0 || index > length)
            throw new ArgumentOutOfRangeException("index", "Index was out of range.");
        if (count < 0 || count > length - index)
            throw new ArgumentOutOfRangeException("count", "Index and count must refer to a location within the buffer.");
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        check(chars.length, index, count);
        // The characters themselves are not looked at, because each one always takes one byte.
        return count;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        check(chars.length, charIndex, charCount);
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "Index was out of range.");
        // The space check comes before the loop, so a buffer that is too small is left unwritten.
        if (bytes.length - byteIndex < charCount)
            throw new ArgumentException("The output byte buffer is too small to contain the encoded data.");
        // Character i goes to byte i of the output range.
        for (int i = 0; i < charCount; i++)
            bytes[byteIndex + i] = encodeChar(chars[charIndex + i]);
        return charCount;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        check(bytes.length, index, count);
        // Each byte becomes one character, so the count passes straight through.
        return count;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        check(bytes.length, byteIndex, byteCount);
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range.");
        if (chars.length - charIndex < byteCount)
            throw new ArgumentException("The output char buffer is too small to contain the decoded characters.");
        // Byte i goes to character i of the output range.
        for (int i = 0; i < byteCount; i++)
            chars[charIndex + i] = decodeByte(bytes[byteIndex + i]);
        return byteCount;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        // One more than charCount.
        return charCount + 1;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        // One character per byte, so the count passes straight through.
        return byteCount;
    }
}
