package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NumberStyles;
import com.aspose.page.internal.runtime.ObjectDisposedException;

/**
 * Implements a {@link com.aspose.page.internal.io.TextWriter} for writing
 * information to a string. The information is stored in an underlying
 * {@link com.aspose.page.internal.encoding.CharStringBuilder}.
 */
@Internal
public class StringWriter extends TextWriter {
    /**
     * Initializes a new instance of the
     * {@link com.aspose.page.internal.io.StringWriter} class.
     */
    public StringWriter() {
        this(new CharStringBuilder());
    }

    /**
     * Initializes a new instance of the
     * {@link com.aspose.page.internal.io.StringWriter} class.
     * @param numberStyles The format provider.
     */
    public StringWriter(NumberStyles numberStyles) {
        this(new CharStringBuilder(), numberStyles);
    }

    /**
     * Initializes a new instance of the
     * {@link com.aspose.page.internal.io.StringWriter} class.
     * @param sb The builder to write to.
     */
    public StringWriter(CharStringBuilder sb) {
        this(sb, null);
    }

    /**
     * Initializes a new instance of the
     * {@link com.aspose.page.internal.io.StringWriter} class.
     * @param sb The builder to write to.
     * @param numberStyles The format provider.
     * @exception com.aspose.page.internal.runtime.ArgumentNullException
     * <code>sb</code> is null.
     */
    public StringWriter(CharStringBuilder sb, NumberStyles numberStyles) {
        if (sb == null) {
            throw new ArgumentNullException("sb");
        }
        // The builder is kept by reference. getBuilder returns the same object, so writes are
        // visible to whoever supplied it.
        this.builder = sb;
        // May be null; the single-builder constructor passes null.
        this.numberStyles = numberStyles;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CodePageEncoding getEncoding() {
        // Reports Unicode because the text is held as chars, not encoded bytes.
        return CodePageEncoding.getUnicode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        dispose(true);
        // Set after the dispose call as well. The builder is kept, so toString still works after
        // closing.
        closed = true;
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
        // Every write method checks this flag and throws once it is set.
        closed = true;
    }

    /**
     * Returns the underlying builder.
     * @return Returns {@link com.aspose.page.internal.encoding.CharStringBuilder}.
     */
    public CharStringBuilder getBuilder() {
        return builder;
    }

    /**
     * Returns the string written so far. This returns the builder's string.
     * @return The string.
     */
    @Override
    public String toString() {
        return builder.toString();
    }

    @Override
    public void write(char value) {
        if (closed)
            throw new com.aspose.page.internal.runtime.ObjectDisposedException(
                    "StringReader", "Cannot write to a closed StringWriter");
        builder.append(value);
    }

    @Override
    public void write(String value) {
        if (closed)
            throw new com.aspose.page.internal.runtime.ObjectDisposedException(
                    "StringReader", "Cannot write to a closed StringWriter");
        builder.append(value);
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        if (closed)
            throw new ObjectDisposedException(
                    "StringReader", "Cannot write to a closed StringWriter");
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index", "< 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "< 0");
        // Written as a subtraction so index + count cannot overflow int. Both values are already
        // known to be non-negative here.
        if (index > buffer.length - count)
            throw new ArgumentException("index + count > buffer.Length");
        builder.append(buffer, index, count);
    }

    private CharStringBuilder builder;
    private boolean closed;
}
