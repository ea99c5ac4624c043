package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.Internal;

/**
 * Represents a reader that can read a sequential series of characters.
 */
@Internal
public abstract class TextReader implements Disposable {
    protected TextReader() {
    }

    public void close() {
        release(true);
    }

    public void dispose() {
        release(true);
    }

    /**
     * Releases the resources held by the reader.
     * @param disposing Whether the reader is being disposed.
     */
    protected void release(boolean disposing) {
    }

    /**
     * Reads the next character without consuming it.
     * @return The next character, or -1 when none is available.
     */
    public int peek() {
        return -1;
    }

    /**
     * Reads the next character.
     * @return The next character, or -1 at the end of the input.
     */
    public int read() {
        return -1;
    }

    /**
     * Reads up to count characters into the buffer.
     * @return The number of characters read.
     */
    public int read(char[] buffer, int index, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        if (buffer.length - index < count)
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        int n = 0;
        while (n < count) {
            int ch = read();
            if (ch == -1)
                break;
            buffer[index + n++] = (char) ch;
        }
        return n;
    }

    /**
     * Reads a line of characters; the line end ("\n", "\r" or "\r\n") is not returned.
     * @return The line, or {@code null} at the end of the input.
     */
    public String readLine() {
        StringBuilder sb = new StringBuilder();
        while (true) {
            int ch = read();
            if (ch == -1)
                return sb.length() > 0 ? sb.toString() : null;
            if (ch == '\r' || ch == '\n') {
                if (ch == '\r' && peek() == '\n')
                    read();
                return sb.toString();
            }
            sb.append((char) ch);
        }
    }

    /**
     * Reads all characters from the current position to the end.
     * @return The rest of the input.
     */
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        char[] chars = new char[4096];
        int n;
        while ((n = read(chars, 0, chars.length)) != 0)
            sb.append(chars, 0, n);
        return sb.toString();
    }
}
