/*
 * Encodes a byte range to Base64 once, when the object is built, and then hands the text out in
 * pieces of at most 76 characters. Each readChunk call moves position forward, and isAtEnd reports
 * when the whole string has been handed out. decodeAll runs that loop over a whole array and joins
 * the pieces with the given line break.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.Base64Encoder;

/**
 * Reads the Base64 text of bytes as chunks of strings.
 */
public class EncodedTextReader {
    /**
     * Maximum length of a chunk.
     */
    private static final int CHUNK_SIZE = 76;
    /**
     * Whole Base64 text.
     */
    private final String data;
    /**
     * Offset to first unread character.
     */
    private int position;

    public EncodedTextReader(byte[] data, int index, int count) {
        this.data = Base64Encoder.encode(data, index, count);
    }

    public String readChunk() {
        // Takes 76 characters or whatever is left, if that is less. For 100 characters of text,
        // the first call returns 76, the second returns 24, and any later call returns an empty
        // string.
        int remainingCount = MathUtil.min(CHUNK_SIZE, data.length() - position);
        String part = StringFormatter.substring(data, position, remainingCount);
        position += remainingCount;
        return part;
    }

    public boolean isAtEnd() {
        return position >= data.length();
    }

    public static String decodeAll(byte[] data, String lineBreak) {
        EncodedTextReader src = new EncodedTextReader(data, 0, data.length);
        CharStringBuilder sb = new CharStringBuilder();
        // The break goes only between chunks, never after the last one. For 152 characters the
        // result is chunk, break, chunk. Empty input gives one empty chunk, so the method returns
        // "".
        while (true) {
            sb.append(src.readChunk());
            if (src.isAtEnd()) {
                return sb.toString();
            }
            sb.append(lineBreak);
        }
    }
}
