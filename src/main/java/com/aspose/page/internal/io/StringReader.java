/*
 * Reads characters from a string held by the reader, using a cursor that moves from zero up to the
 * length cached at construction. Every read method first checks whether the text is null, which
 * happens only after release, and throws once the reader is closed. Single-character reads return
 * -1 at the end, block reads clamp to the characters left, and readLine treats "\n", "\r" or
 * "\r\n" as one line break.
 */
package com.aspose.page.internal.io;

import com.aspose.page.internal.marshal.ArrayMarker;
import com.aspose.page.internal.marshal.ParameterMarker;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.ObjectDisposedException;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Implements a {@link com.aspose.page.internal.io.TextReader} that reads from a string.
 */
@Internal
public class StringReader
        extends TextReader {
    /**
     * Creates a new string reader that reads the specified string.
     * @param s The string to read.
     * @exception com.aspose.page.internal.runtime.ArgumentNullException is null.
     */
    public StringReader(String s) {
        super();
        if (s == null)
            throw new ArgumentNullException("s");
        this.text = s;
        this.position = 0;
        this.length = s.length();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        release(true);
    }

    /**
     * {@inheritDoc}
     * @param releaseTexts Whether the reader is being disposed.
     */
    @Override
    protected void release(boolean releaseTexts) {
        // Clearing the text is what marks the reader as closed, since every read method tests for
        // a null text.
        this.text = null;
        super.release(releaseTexts);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int peek() {
        if (text == null) {
            // throwClosed always throws, so charAt is never reached on a null text.
            throwClosed();
        }
        if (position >= length) {
            return -1;
        }
        return text.charAt(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() {
        if (text == null) {
            throwClosed();
        }
        if (position >= length) {
            return -1;
        }
        return text.charAt(position++);
    }

    /**
     * {@inheritDoc}
     * @param buffer The buffer to read into.
     * @param index The offset in buffer at which to begin storing.
     * @param count The maximum number of characters to read.
     */
    @Override
    public int read(
            @ParameterMarker @ArrayMarker char[] buffer, int index, int count) {
        if (text == null) {
            throwClosed();
        }
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        if ((buffer.length - index) < count) {
            throw new ArgumentException();
        }
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException();
        }

        int n = count;
        // Clamps the request to what remains; with length 10, position 7 and count 5, 7 > 5 so n
        // becomes 3, and at the end n is 0.
        if (position > (length - n)) {
            n = length - position;
        }


        StringFormatter.copyChars(text, position, buffer, index, n);

        position += n;

        return n;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String readLine() {
        if (text == null) {
            throwClosed();
        }
        if (position >= text.length()) {
            return null;
        }
        if (newlineChars == null) {
            // The break characters are built once and shared by all readers through this static
            // field.
            newlineChars = new char[] {'\n', '\r'};
        }
        int lineEnd = StringFormatter.indexOfAny(text, newlineChars, position);
        if (lineEnd == -1) {
            // With no break left, the rest of the text is returned and the cursor moves to the
            // end.
            return readToEnd();
        }

        // A "\r" directly followed by "\n" counts as one break; for "ab\r\ncd" from 0, lineEnd is
        // 2, the value is "ab" and the position becomes 4.
        boolean hasCrlf = text.charAt(lineEnd) == '\r' && lineEnd + 1 < text.length() && text.charAt(lineEnd + 1) == '\n';
        String value = StringFormatter.substring(text, position,
                lineEnd - position);
        position = lineEnd + (hasCrlf ? 2 : 1);
        return value;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String readToEnd() {
        if (text == null) {
            throwClosed();
        }
        String value = StringFormatter.substring(text, position, length
                - position);
        // Moving to the end makes later read and peek calls return -1 and readLine return null.
        position = length;
        return value;
    }

    static void throwClosed() {
        throw new ObjectDisposedException("StringReader", "Cannot read from a closed StringReader");
    }

    private String text;
    private int position;
    private int length;
    static volatile char[] newlineChars;
}
