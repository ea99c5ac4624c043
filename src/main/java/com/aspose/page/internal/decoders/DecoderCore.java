package com.aspose.page.internal.decoders;

import com.aspose.page.internal.encoding.DecoderFallback;
import com.aspose.page.internal.encoding.DecoderFallbackBuffer;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * The decoding work of a Unicode encoding: bytes to characters, with a fallback for byte
 * sequences that are not valid.
 */
public abstract class DecoderCore {
    private final DecoderFallback fallback;

    protected DecoderCore(DecoderFallback fallback) {
        this.fallback = fallback;
    }

    /**
     * Decodes the bytes into out at outPos (out may be {@code null} to count only).
     * @return The number of characters.
     */
    protected abstract int decode(byte[] bytes, int index, int count, char[] out, int outPos);

    /**
     * Gives the number of bytes at the end of the input that start a sequence the input does not
     * complete; a decoder keeps them for its next call.
     */
    protected int incompleteTail(byte[] bytes, int index, int count) {
        return 0;
    }

    /**
     * Writes the fallback characters for the invalid bytes.
     * @return The number of characters.
     */
    protected int fallback(byte[] bytes, int from, int length, int index, char[] out, int outPos) {
        byte[] unknown = new byte[length];
        System.arraycopy(bytes, from, unknown, 0, length);
        DecoderFallbackBuffer buffer = fallback.createFallbackBuffer();
        buffer.fallback(unknown, index);
        int n = 0;
        while (buffer.remaining() > 0) {
            char c = buffer.getNextChar();
            if (out != null)
                out[outPos + n] = c;
            n++;
        }
        return n;
    }

    /**
     * Writes the UTF-16 units of the code point.
     * @return The number of characters.
     */
    protected static int put(int codePoint, char[] out, int outPos) {
        if (codePoint >= 0x10000) {
            if (out != null) {
                out[outPos] = Character.highSurrogate(codePoint);
                out[outPos + 1] = Character.lowSurrogate(codePoint);
            }
            return 2;
        }
        if (out != null)
            out[outPos] = (char) codePoint;
        return 1;
    }

    private static void check(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
    }

    /**
     * Counts the characters the bytes decode to.
     */
    public int getCharCount(byte[] bytes, int index, int count) {
        check(bytes, index, count);
        return decode(bytes, index, count, null, 0);
    }

    /**
     * Decodes the bytes into the character array.
     * @return The number of characters written.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        check(bytes, byteIndex, byteCount);
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range.");
        if (chars.length - charIndex < decode(bytes, byteIndex, byteCount, null, 0))
            throw new ArgumentException("The output char buffer is too small to contain the decoded characters.");
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }
}
