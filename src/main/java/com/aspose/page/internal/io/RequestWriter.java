/*
 * Buffers characters in a fixed 1024-char array and encodes them only when the buffer fills, a
 * flush is requested, auto-flush is on, or the writer is disposed. Every byte reaches the stream
 * through flushCore. flushCore writes the encoding's preamble once, then encodes and clears the
 * buffer. Only flush() and dispose pass true for the encoder's flush flag, while internal
 * buffer-full flushes pass false. After dispose the stream field is null, so every later write or
 * flush throws through ensureOpen.
 */
package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.encoding.Encoder;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.ObjectDisposedException;

/**
 * Writes characters to a stream in a particular encoding (the .NET StreamWriter).
 */
@Internal
public class RequestWriter extends TextWriter {
    private BaseStream stream;
    private final CodePageEncoding encoding;
    private final Encoder encoder;
    private final char[] chars = new char[1024];
    private int charCount;
    private boolean autoFlush;
    private boolean preambleWritten;

    public RequestWriter(BaseStream stream) {
        this(stream, CodePageEncoding.getUtf8Unmarked());
    }

    public RequestWriter(BaseStream stream, CodePageEncoding encoding) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        if (!stream.canWrite())
            throw new ArgumentException("Stream was not writable.");
        this.stream = stream;
        this.encoding = encoding;
        this.encoder = encoding.getEncoder();
        // A stream that already holds data gets no preamble.
        this.preambleWritten = stream.canSeek() && stream.getPosition() > 0;
    }

    /**
     * Opens or creates the file and writes to its end (File.AppendText, or a new file).
     * @param path The file path.
     * @param append Whether to append to an existing file.
     */
    public RequestWriter(String path, boolean append) {
        this(new FileStream(path, append ? 6 : 2, 2), CodePageEncoding.getUtf8Unmarked());
    }

    @Override
    public CodePageEncoding getEncoding() {
        return encoding;
    }

    /**
     * Gets the underlying stream.
     * @return The stream.
     */
    public BaseStream getStream() {
        return stream;
    }

    public boolean getAutoFlush() {
        return autoFlush;
    }

    /**
     * Sets whether the writer flushes its buffer to the stream after every write call.
     * @param value The new value.
     */
    public void setAutoFlush(boolean value) {
        autoFlush = value;
        // Turning auto-flush on pushes out pending characters at once; on a fresh writer this also
        // writes the preamble even when nothing is buffered.
        if (value)
            flushCore(true, false);
    }

    private void ensureOpen() {
        if (stream == null)
            throw new ObjectDisposedException((String) null, "Cannot write to a closed TextWriter.");
    }

    @Override
    public void write(char value) {
        ensureOpen();
        // A full buffer is emptied into the stream without flushing the stream itself, so the new
        // character always has room.
        if (charCount == chars.length)
            flushCore(false, false);
        chars[charCount++] = value;
        if (autoFlush)
            flushCore(true, false);
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        ensureOpen();
        while (count > 0) {
            if (charCount == chars.length)
                flushCore(false, false);
            // Copies as much as fits before the next flush: with 1000 chars buffered and count 50,
            // 24 are copied, the buffer is flushed, then the other 26 follow.
            int n = Math.min(chars.length - charCount, count);
            System.arraycopy(buffer, index, chars, charCount, n);
            charCount += n;
            index += n;
            count -= n;
        }
        if (autoFlush)
            flushCore(true, false);
    }

    @Override
    public void write(String value) {
        if (value != null)
            write(value.toCharArray(), 0, value.length());
    }

    @Override
    public void flush() {
        ensureOpen();
        flushCore(true, true);
    }

    private void flushCore(boolean flushStream, boolean flushEncoder) {
        if (!preambleWritten) {
            preambleWritten = true;
            byte[] preamble = encoding.getPreamble();
            if (preamble.length > 0)
                stream.write(preamble, 0, preamble.length);
        }
        if (charCount > 0) {
            // The byte array is sized by the encoder for exactly the buffered run, and the buffer
            // is cleared before the bytes are written.
            byte[] bytes = new byte[encoder.getByteCount(chars, 0, charCount, flushEncoder)];
            int n = encoder.encode(chars, 0, charCount, bytes, 0, flushEncoder);
            charCount = 0;
            if (n > 0)
                stream.write(bytes, 0, n);
        }
        if (flushStream)
            stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (stream != null) {
            // Pending characters are flushed before closing; the finally block closes the stream
            // and clears the field even if that flush throws, so a second dispose does nothing.
            try {
                flushCore(true, true);
            } finally {
                stream.close();
                stream = null;
            }
        }
        super.dispose(disposing);
    }
}
