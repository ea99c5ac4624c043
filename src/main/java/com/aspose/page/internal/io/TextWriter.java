package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NumberStyles;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Represents a writer that can write a sequential series of characters.
 */
@Internal
public abstract class TextWriter implements Disposable {
    /** The format provider given at construction; may be {@code null}. */
    protected NumberStyles numberStyles;
    /** The line terminator written by println and newLine. */
    protected String newLine = System.lineSeparator();

    protected TextWriter() {
    }

    /**
     * Gets the encoding in which the output is written.
     * @return The encoding.
     */
    public abstract CodePageEncoding getEncoding();

    public void close() {
        dispose(true);
    }

    public void dispose() {
        dispose(true);
    }

    /**
     * Releases the resources held by the writer.
     * @param disposing Whether the writer is being disposed.
     */
    protected void dispose(boolean disposing) {
    }

    public void flush() {
    }

    /**
     * Returns a thread-safe wrapper around the writer.
     * @param writer The writer to wrap.
     * @return A writer whose every call is synchronized on the wrapper.
     */
    public static TextWriter wrap(TextWriter writer) {
        if (writer == null)
            throw new ArgumentNullException("writer");
        return writer instanceof SyncTextWriter ? writer : new SyncTextWriter(writer);
    }

    public void write(char value) {
    }

    public void write(char[] buffer, int index, int count) {
        for (int i = 0; i < count; i++)
            write(buffer[index + i]);
    }

    public void write(String value) {
        if (value != null)
            write(value.toCharArray(), 0, value.length());
    }

    public void print(boolean value) {
        write(value ? "True" : "False");
    }

    public void print(char[] buffer) {
        if (buffer != null)
            write(buffer, 0, buffer.length);
    }

    public void print(double value) {
        // Whole numbers print without a fractional part, as .NET does.
        write(value == Math.rint(value) && Math.abs(value) < 1e15 ? Long.toString((long) value) : Double.toString(value));
    }

    public void print(float value) {
        write(value == Math.rint(value) && Math.abs(value) < 1e15 ? Long.toString((long) value) : Float.toString(value));
    }

    public void print(int value) {
        write(Integer.toString(value));
    }

    public void print(long value) {
        write(Long.toString(value));
    }

    public void print(Object value) {
        if (value != null)
            write(value.toString());
    }

    public void print(String format, Object... args) {
        write(StringFormatter.format(format, args));
    }

    public void newLine() {
        write(newLine);
    }

    public void println(boolean value) {
        print(value);
        newLine();
    }

    public void println(char value) {
        write(value);
        newLine();
    }

    public void println(char[] buffer) {
        print(buffer);
        newLine();
    }

    public void println(char[] buffer, int index, int count) {
        write(buffer, index, count);
        newLine();
    }

    public void println(double value) {
        print(value);
        newLine();
    }

    public void println(float value) {
        print(value);
        newLine();
    }

    public void println(int value) {
        print(value);
        newLine();
    }

    public void println(long value) {
        print(value);
        newLine();
    }

    public void println(Object value) {
        print(value);
        newLine();
    }

    public void println(String value) {
        write(value);
        newLine();
    }

    public void println(String format, Object... args) {
        print(format, args);
        newLine();
    }

    /**
     * Forwards every call to the wrapped writer under the wrapper's lock.
     */
    private static final class SyncTextWriter extends TextWriter {
        private final TextWriter inner;

        SyncTextWriter(TextWriter inner) {
            this.inner = inner;
            this.newLine = inner.newLine;
        }

        @Override
        public synchronized CodePageEncoding getEncoding() {
            return inner.getEncoding();
        }

        @Override
        protected synchronized void dispose(boolean disposing) {
            inner.dispose(disposing);
        }

        @Override
        public synchronized void flush() {
            inner.flush();
        }

        @Override
        public synchronized void write(char value) {
            inner.write(value);
        }

        @Override
        public synchronized void write(char[] buffer, int index, int count) {
            inner.write(buffer, index, count);
        }

        @Override
        public synchronized void write(String value) {
            inner.write(value);
        }
    }
}
