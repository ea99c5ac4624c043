/*
 * Encodes and decodes array slices through the JDK charset of a code page: each call checks its
 * arguments, runs the encoder or decoder from createEncoder or createDecoder over the wrapped
 * slice, and then counts or copies what came out. The class keeps no fields of its own, so each
 * call stands alone and nothing carries over from one call to the next.
 */
package com.aspose.page.internal.encoding2;

import com.aspose.page.internal.encoding.CodePageData;
import com.aspose.page.internal.encoding.CodePageEncoding;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;

/**
 * An encoding done by the JDK charset of its code page. Unmappable characters become the
 * charset's replacement bytes and undecodable bytes become "?". A code page the JDK has no
 * charset for is refused with NotSupportedException.
 */
public class CodePageDataEncoding extends CodePageEncoding {
    /**
     * Creates the encoding of the code page.
     * @exception com.aspose.page.internal.runtime.NotSupportedException The JDK has no charset
     * for the code page.
     */
    protected CodePageDataEncoding(int codePage) {
        super(codePage);
        // codePageData is filled in by the superclass constructor, so the charset check can only
        // run after super.
        codePageData.requireCharset();
    }

    public CodePageDataEncoding(CodePageData data) {
        super(data);
        data.requireCharset();
    }

    /**
     * index may equal length when count is 0, so an empty slice at the end is valid; for length 10
     * and index 8, count may be 0 to 2.
     */
    private static void checkRange(int length, int index, int count) {
        if (index < 0 || index > length)
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        if (count < 0 || count > length - index)
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
    }

    private ByteBuffer encode(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        checkRange(chars.length, index, count);
        try {
            return createEncoder().encode(CharBuffer.wrap(chars, index, count));
        } catch (CharacterCodingException e) {
            // A coding failure from the JDK is reported as ArgumentException carrying the same
            // message.
            throw new ArgumentException(e.getMessage());
        }
    }

    private CharBuffer decode(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        checkRange(bytes.length, index, count);
        try {
            return createDecoder().decode(ByteBuffer.wrap(bytes, index, count));
        } catch (CharacterCodingException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // The count comes from a full encode of the slice, so sizing a buffer costs as much as the
        // conversion itself.
        return encode(chars, index, count).remaining();
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        ByteBuffer encoded = encode(chars, charIndex, charCount);
        int n = encoded.remaining();
        // The target bounds are checked only after encoding, so a bad byteIndex is found after the
        // conversion work; the whole result must fit, since nothing is written when it does not.
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", getResourceString("ArgRange_Array"));
        if (bytes.length - byteIndex < n)
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));
        encoded.get(bytes, byteIndex, n);
        return n;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return decode(bytes, index, count).remaining();
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        CharBuffer decoded = decode(bytes, byteIndex, byteCount);
        int n = decoded.remaining();
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", getResourceString("ArgRange_Array"));
        if (chars.length - charIndex < n)
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));
        // Copies exactly n chars and leaves the rest of the array as it was.
        decoded.get(chars, charIndex, n);
        return n;
    }
}
