package com.aspose.page.internal.postscript;

import com.aspose.page.internal.streams.PositionStream;
import com.aspose.page.internal.streams.SentinelStream;
import com.aspose.page.internal.runtime.NotSupportedException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * A stream that reads characters until the terminator sequence is reached.
 */
class DelimitedInputStream extends InputStream implements SentinelStream {
    /**
     * The source stream.
     */
    protected EpsXmpStream source = null;

    /**
     * The mode of reading: the number of terminator matches to wait for,
     * or the block length when there is no terminator; 0 leaves the terminator out.
     */
    protected int mode;

    /**
     * The termination sequence.
     */
    protected String terminator;

    /**
     * The text of the current internal buffer.
     */
    private String text;

    /**
     * The current internal buffer.
     */
    private byte[] buffer;

    /**
     * The match index of the termination sequence in the {@code text}.
     */
    private int matchIndex = -1;

    /**
     * The match count for the termination sequence.
     */
    private int matchCount = 0;

    /**
     * The current pointer in the {@code buffer}.
     */
    private int bufferPos = 0;

    /**
     * Initializes a new instance of {@code DelimitedInputStream}.
     *
     * @param source     The source stream.
     * @param mode       The match count, block length or 0.
     * @param terminator The termination sequence.
     */
    public DelimitedInputStream(EpsXmpStream source, int mode, String terminator) {
        this.source = source;
        this.mode = mode;
        // The terminator is matched inside single lines, so trailing line ends are stripped first,
        // e.g. "%%EOF\r\n" becomes "%%EOF".
        this.terminator = this.trimLineEnd(terminator);
    }

    /**
     * Removes trailing new line characters from the string.
     *
     * @param str The string to trim.
     * @return A new trimmed string.
     */
    private String trimLineEnd(String str) {
        // An empty string comes back empty.
        int p = str.length() - 1;
        for (int i = str.length() - 1; i > -1; i--) {
            if (str.charAt(i) != '\r' && str.charAt(i) != '\n') {
                p = i;
                break;
            }
        }
        return str.substring(0, p + 1);
    }

    /**
     * Gets the underlying source stream.
     *
     * @return Reference to the source stream.
     */
    public EpsXmpStream getSource() {
        return this.source;
    }

    /**
     * Closes the stream.
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        int unused = 0;
        // Counts the characters of the last line that follow the terminator so that the line
        // reader can hand them back. For "data%%EOF rest" with terminator "%%EOF": 14 - (4 + 5) =
        // 5.
        if (this.text != null && (this.terminator.length() != 0 || this.mode == 0)) {
            unused = this.text.length() - (this.matchIndex + this.terminator.length());
        }

        if (this.source.lineReader != null) {
            this.source.lineReader.unread(unused);
        }

        // Clears the match state so that the next read starts a new search.
        this.buffer = null;
        this.matchIndex = -1;
        this.bufferPos = 0;
        this.matchCount = 0;
    }

    /**
     * Reads data from the stream.
     *
     * @return The next integer from the stream.
     * @throws IOException
     */
    @Override
    public int read() throws IOException {
        // Mode 0 with no terminator passes the source through up to its end.
        if (this.mode == 0 && this.terminator.length() == 0) {
            return this.source.read();
        }
        // A new line or block is fetched only once the current buffer is used up; empty lines
        // are passed over.
        while (this.buffer == null || this.bufferPos == this.buffer.length) {
            this.fillBuffer();

            // A null text means the source had no more lines.
            if (this.text == null || this.isEndReached()) {
                return -1;
            }
        }

        if (this.isEndReached()) {
            return -1;
        }

        byte b = this.buffer[this.bufferPos];

        this.bufferPos++;

        return b & 0xFF;
    }

    /**
     * Fills the internal buffer with data.
     *
     * @throws IOException
     */
    private void fillBuffer() throws IOException {
        // Nothing more is fetched once the terminator or the block length has been reached.
        if (this.isEndReached()) {
            return;
        }

        // In fixed-length mode the position is not reset, because isLengthReached compares it with
        // the block length.
        if (this.terminator.length() > 0) {
            // Reset position for each new row.
            this.bufferPos = 0;
        }

        if (this.terminator.length() == 0) {
            this.readFixedBlock();
            return;
        }

        String line = this.text = this.source.readLine();

        if (line != null) {
            // Only the first occurrence on the line is found.
            this.matchIndex = line.indexOf(this.terminator);

            // Check for termination and read to buffer.
            if (this.matchIndex > -1) {
                // A line counts once, however many times the terminator appears in it.
                this.matchCount++;

                if (this.isMatchComplete()) {
                    String str;

                    // Mode 0 leaves the terminator out of the data; any other mode keeps it. With
                    // "ab%%EOF" that gives "ab" or "ab%%EOF".
                    if (this.mode == 0) {
                        str = line.substring(0, this.matchIndex);
                    } else {
                        str = line.substring(0, this.matchIndex + this.terminator.length());
                    }

                    try {
                        this.buffer = str.getBytes("ISO-8859-1");
                    } catch (UnsupportedEncodingException ex) {
                        throw new RuntimeException("Exception's caught: ", ex);
                    }

                    return;
                }
            }

            // A line without a completed match is passed on whole, each char back to its byte.
            try {
                this.buffer = line.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException("Exception's caught: ", ex);
            }
        }
    }

    /**
     * Reads a fixed length block.
     *
     * @throws IOException
     */
    private void readFixedBlock() throws IOException {
        // Exactly mode bytes are read into one block.
        this.buffer = new byte[this.mode];

        for (int i = 0; i < this.mode; i++) {
            this.buffer[i] = (byte) this.source.read();
        }

        try {
            this.text = new String(this.buffer, "ASCII");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("Exception's caught: ", ex);
        }
    }

    /**
     * Processes the termination sequence, reading to the end of buffer.
     *
     * @throws IOException
     */
    public void processBlock() throws IOException {
        // In XMP mode a terminator containing the XMP end marker becomes the new end marker, and
        // the data is handed to the XMP parser instead of being skipped.
        if (this.source.getXmpMode().equals(PageOperation.XmpMetadata) && this.terminator.contains(this.source.getXmpEndMarker())) {
            this.source.setXmpEndMarker(this.terminator);
            this.captureToStream();
        } else {
            // Discard data up to terminator.
            while (this.read() != -1) ;

            this.close();
        }
    }

    /**
     * Captures the data up to the terminator and passes it to the source as XMP metadata.
     */
    private void captureToStream() {
        // The source stream must be a PositionStream; the bounds bracket the captured data by
        // stream position.
        PositionStream stream = (PositionStream) this.source.getStream();
        this.source.getBoundsInfo().setXmpStart(stream.getPosition());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b = -1;
        try {
            while ((b = this.read()) != -1) {
                bytes.write((byte) b);
            }
            // The XMP is parsed only after the whole block up to the terminator has been
            // collected.
            this.source.parseXmp(bytes.toByteArray());

            this.close();
        } catch (IOException e1) {
            throw new RuntimeException("Exception is caught: ", e1);
        }

        this.source.getBoundsInfo().setXmpEnd(stream.getPosition());
    }

    /**
     * Gets a value indicating whether this stream is finished.
     *
     * @return {@code true} if finished; otherwise, {@code false}.
     */
    public boolean isFinished() {
        return this.source.isOpen();
    }

    /**
     * Gets a value indicating whether the entire match has been completed.
     * The logic depends on the mode: string termination or fixed bytes.
     *
     * @return {@code true} if the match is completed; otherwise, {@code false}.
     */
    protected boolean isMatchComplete() {
        // The mode is the number of lines that must contain the terminator, so modes 0 and 1 both
        // complete on the first matching line.
        return this.matchIndex > -1 && this.matchCount >= this.mode;

    }

    /**
     * Gets a value indicating whether the end of the stream has been reached.
     *
     * @return {@code true} if the end of stream has been reached; otherwise, {@code false}.
     */
    @Override
    public boolean isEndReached() {
        if (this.terminator.length() == 0) {
            return this.isLengthReached();
        }

        // With mode 0 the buffer ends at the match, so the data ends there; otherwise it ends
        // after the terminator.
        int matchEnd = this.matchIndex;

        if (this.mode > 0 && this.matchIndex > -1) {
            matchEnd = this.matchIndex + this.terminator.length();
        }

        // Once the match is complete, a missing buffer also counts as the end.
        return this.isMatchComplete() && (this.buffer == null || this.bufferPos == matchEnd);
    }

    /**
     * Gets a value indicating whether the length is reached.
     *
     * @return {@code true} if the matched length is reached; otherwise, {@code false}.
     */
    private boolean isLengthReached() {
        // Mode 0 with no terminator fills no block: read passes the source straight through.
        if (this.mode == 0 && this.terminator.length() == 0) {
            return true;
        }

        return this.bufferPos == this.mode;
    }

    /**
     * Attempts look for a new terminator in the text.
     *
     * @return {@code true} if the resync is successful; otherwise, {@code false}.
     * @throws Exception
     */
    private boolean resyncTerminator() throws Exception {
        int tlength = this.terminator.length();
        byte buff[];

        for (int i = 0; i < tlength; i++) {
            String sub = this.terminator.substring(0, i + 1);

            int lastPos = this.text.lastIndexOf(sub);

            if (lastPos > -1) {
                this.source.mark(tlength);

                buff = new byte[tlength - i];

                for (int j = 0; j < buff.length; j++) {
                    buff[j] = (byte) this.source.read();
                }

                String str = new String(buff, "ASCII");

                if (str.equals(this.terminator.substring(tlength - i, i))) {
                    this.bufferPos += i;
                    this.matchIndex += lastPos;
                    return true;
                }
            }
        }

        this.source.reset();

        return false;
    }

    /**
     * Reads a sequence of bytes from the current stream and advances the position within the stream by the number of bytes read.
     *
     * @param buffer An array of bytes. When this method returns, the buffer contains the specified byte array with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @return The total number of bytes read into the buffer.
     * @throws IOException
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        if (buffer == null) {
            throw new IOException("buffer is null");
        }

        return this.read(buffer, 0, buffer.length);
    }

    /**
     * Reads a sequence of bytes from the current stream and advances the position within the stream by the number of bytes read.
     *
     * @param buffer An array of bytes. When this method returns, the buffer contains the specified byte array with the values between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @param offset The zero-based byte offset in buffer at which to begin storing the data read from the current stream.
     * @param count  The maximum number of bytes to be read from the current stream.
     * @return The total number of bytes read into the buffer.
     * @throws IOException
     */
    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (buffer == null) {
            throw new IOException("buffer is null");
        }

        // An offset of -1 is treated as 0.
        if (offset == -1) {
            offset = 0;
        }

        if (count == 0) {
            return -1;
        }

        // Count is clamped so that the writes stay inside the buffer.
        if (buffer.length < offset + count) {
            count = buffer.length - offset;
        }

        for (int i = 0; i < count; i++) {
            int b = this.read();
            if (b == -1) {
                return i == 0 ? -1 : i;
            }
            buffer[i + offset] = (byte) b;
        }

        return count;
    }

    /**
     * Gets a value indicating whether this stream supports ‘mark’ operation.
     *
     * @return <c>true</c> if supported; otherwise, <c>false</c> if not.
     */
    @Override
    public boolean markSupported() {
        // Consistent with mark and reset, which both throw.
        return false;
    }

    /**
     * Marks the current stream pointer position.
     */
    @Override
    public void mark(int readlimit) {
        throw new NotSupportedException();
    }

    /**
     * Resets a stream.
     */
    @Override
    public void reset() throws IOException {
        throw new NotSupportedException();
    }

    /**
     * Skips a number of bytes in the stream.
     *
     * @param n The number of bytes to skip.
     * @return The number of bytes skipped.
     */
    @Override
    public long skip(long n) throws IOException {
        throw new NotSupportedException();
    }

    /**
     * Gets the number of available bytes in the stream.
     *
     * @return The number of available bytes.
     */
    @Override
    public int available() throws IOException {
        throw new NotSupportedException();
    }

    /**
     * Returns a hash code for the instance.
     *
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    @Override
    public int hashCode() {
        // Uses the same three fields that equals compares.
        return this.source.hashCode() + this.mode + this.terminator.hashCode();
    }

    /**
     * Determines whether the specified {@code DelimitedInputStream} is equal to the current {@code Object}.
     *
     * @return {@code true} if values are equal, otherwise {code false}.
     */
    @Override
    public boolean equals(Object obj) {
        DelimitedInputStream stream = null;

        if (obj instanceof DelimitedInputStream) {
            stream = (DelimitedInputStream) obj;
        } else {
            return false;
        }

        // Sources are compared by reference, mode and terminator by value.
        return this.source == stream.source && this.mode == stream.mode && this.terminator.equals(stream.terminator);
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return A new object that is a copy of this instance.
     */
    @Override
    public Object clone() {
        // Only the source, mode and terminator are passed, so the copy starts with no read
        // position and no match state.
        return new DelimitedInputStream(this.source, this.mode, this.terminator);
    }
}
