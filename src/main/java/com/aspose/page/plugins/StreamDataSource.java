package com.aspose.page.plugins;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamDataSource implements IDataSource {
    /// An InputStream or OutputStream to expose to the plugin.
    private Object data;

    /**
     * <summary>
     * Initializes a new instance of the <see cref="StreamDataSource"/> class.
     * </summary>
     * <param name="data">The stream.</param>
     */
    public StreamDataSource(Object data) {
        if (!(data instanceof InputStream) && !(data instanceof OutputStream))
            throw new IllegalArgumentException("Only instances of InputStream and OutputStream are supported");
        this.data = data;
    }

    /**
     * <summary>
     * Gets the type of the data.
     * </summary>
     * <value>
     * The type of the data.
     * </value>
     */
    public final int getDataType() {
        return DataType.Stream;
    }

    /** Returns an adopted stream.
     * @return An Object stream.
     */
    public final Object getData() {
        return data;
    }

    public final InputStream getInputStream() {
        if (data instanceof InputStream)
            return (InputStream) data;

        throw new IllegalStateException("Data is output stream while input stream is required.");
    }

    public final OutputStream getOutputStream() {
        if (data instanceof OutputStream)
            return (OutputStream) data;

        throw new IllegalStateException("Data is input stream while output stream is required.");
    }
}
