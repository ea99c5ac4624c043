/*
 * Decodes a readable stream into characters one block at a time. fill reads up to 4096 bytes,
 * decodes them into the chars array, and sets charPos/charLen as a cursor over that run. peek,
 * read and read(char[]) consume from the cursor and call fill again whenever it runs out. A
 * matching byte order mark is stripped from the first block only. release closes and nulls the
 * stream, after which any read throws.
 */
package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.encoding.Decoder;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.ObjectDisposedException;

/**
 * Reads characters from a stream in a particular encoding (the .NET StreamReader).
 */
@Internal
public class StreamHasher extends TextReader {
    private BaseStream stream;
    private final CodePageEncoding encoding;
    private final Decoder decoder;
    private final byte[] bytes = new byte[4096];
    private char[] chars = new char[0];
    private int charPos;
    private int charLen;
    private boolean started;

    public StreamHasher(BaseStream stream) {
        this(stream, CodePageEncoding.getUtf8());
    }

    public StreamHasher(BaseStream stream, CodePageEncoding encoding) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        if (!stream.canRead())
            throw new ArgumentException("Stream was not readable.");
        this.stream = stream;
        this.encoding = encoding;
        this.decoder = encoding.getDecoder();
    }

    /**
     * Gets the underlying stream.
     * @return The stream.
     */
    public BaseStream getStream() {
        return stream;
    }

    public CodePageEncoding getCurrentEncoding() {
        return encoding;
    }

    private boolean fill() {
        if (stream == null)
            throw new ObjectDisposedException((String) null, "Cannot read from a closed TextReader.");
        // Loops because a block may decode to no characters; a stream read returning 0 is taken as
        // the end of input.
        while (charPos >= charLen) {
            int n = stream.read(bytes, 0, bytes.length);
            if (n == 0)
                return false;
            int start = 0;
            if (!started) {
                // A byte order mark of the encoding at the start of the stream is skipped.
                started = true;
                // For code page 65001 the UTF-8 mark is checked even when the encoding's own
                // preamble is empty, so the mark is skipped for an unmarked UTF-8 encoding too.
                byte[] preamble = encoding.getCodePage() == 65001 ? new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}
                        : encoding.getPreamble();
                // The mark is skipped only when the first block begins with all of it: bytes EF BB
                // BF 41 give start 3 and decode to "A"; a first read shorter than the mark skips
                // nothing.
                if (preamble.length > 0 && n >= preamble.length) {
                    start = preamble.length;
                    for (int i = 0; i < preamble.length; i++)
                        if (bytes[i] != preamble[i])
                            start = 0;
                }
            }
            int count = decoder.getCharCount(bytes, start, n - start);
            // The chars array only grows, to the largest decoded block seen so far.
            if (chars.length < count)
                chars = new char[count];
            charLen = decoder.getChars(bytes, start, n - start, chars, 0);
            charPos = 0;
        }
        return true;
    }

    @Override
    public int peek() {
        return fill() ? chars[charPos] : -1;
    }

    @Override
    public int read() {
        return fill() ? chars[charPos++] : -1;
    }

    @Override
    public int read(char[] buffer, int index, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        int done = 0;
        // Keeps filling across blocks until count characters are copied or input ends, so a result
        // below count means the end was reached.
        while (done < count && fill()) {
            int n = Math.min(count - done, charLen - charPos);
            System.arraycopy(chars, charPos, buffer, index + done, n);
            charPos += n;
            done += n;
        }
        return done;
    }

    @Override
    protected void release(boolean disposing) {
        if (stream != null) {
            stream.close();
            stream = null;
        }
        super.release(disposing);
    }
}
