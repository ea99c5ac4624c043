package com.aspose.page.internal.encoders;

import com.aspose.page.internal.encoding.EncoderFallback;
import com.aspose.page.internal.encoding.EncoderFallbackBuffer;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * The encoding work of a Unicode encoding: characters to bytes, with a fallback for characters
 * that cannot be encoded (lone surrogates). Subclasses encode one code point at a time.
 */
public abstract class EncoderCore {
    private final EncoderFallback fallback;

    protected EncoderCore(EncoderFallback fallback) {
        this.fallback = fallback;
    }

    /**
     * Writes the bytes of the code point at out[pos] (out may be {@code null} to count only).
     * @return The number of bytes.
     */
    protected abstract int encodeCodePoint(int codePoint, byte[] out, int pos);

    /**
     * Writes what has to close the output after the last character (nothing by default).
     * @return The number of bytes.
     */
    protected int finish(byte[] out, int pos) {
        return 0;
    }

    /**
     * Clears any state kept between code points.
     */
    protected void resetState() {
    }

    private int run(char[] chars, int index, int count, byte[] out, int pos) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (chars.length - index < count)
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        resetState();
        int start = pos;
        int end = index + count;
        for (int i = index; i < end; i++) {
            char c = chars[i];
            if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(chars[i + 1])) {
                pos += encodeCodePoint(Character.toCodePoint(c, chars[i + 1]), out, pos);
                i++;
            } else if (Character.isSurrogate(c)) {
                EncoderFallbackBuffer buffer = fallback.createFallbackBuffer();
                buffer.fallback(c, i - index);
                while (buffer.remaining() > 0) {
                    char f = buffer.getNextChar();
                    if (Character.isHighSurrogate(f) && buffer.remaining() > 0) {
                        char low = buffer.getNextChar();
                        pos += encodeCodePoint(Character.toCodePoint(f, low), out, pos);
                    } else {
                        pos += encodeCodePoint(f, out, pos);
                    }
                }
            } else {
                pos += encodeCodePoint(c, out, pos);
            }
        }
        pos += finish(out, pos);
        return pos - start;
    }

    /**
     * Counts the bytes the characters encode to.
     */
    public int getByteCount(char[] chars, int index, int count) {
        return run(chars, index, count, null, 0);
    }

    /**
     * Encodes the characters into the byte array.
     * @return The number of bytes written.
     */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "Index was out of range.");
        if (bytes.length - byteIndex < getByteCount(chars, charIndex, charCount))
            throw new ArgumentException("The output byte buffer is too small to contain the encoded data.");
        return run(chars, charIndex, charCount, bytes, byteIndex);
    }
}
