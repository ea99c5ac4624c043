package com.aspose.page.plugins;

import java.io.OutputStream;

public final class StreamResult implements IOperationResult {
    private OutputStream stream;

    /**
     * <summary>
     * Initializes a new instance of the <see cref="StreamResult"/> class.
     * </summary>
     * <param name="stream">The target stream.</param>
     */
    public StreamResult(OutputStream stream) {
        this.stream = stream;
    }

    /**
     * <summary>
     * Gets a value indicating whether this is a file.
     * </summary>
     * <value>
     * <c>true</c> if this instance is file; otherwise, <c>false</c>.
     * </value>
     */
    public final boolean isFile() {
        return false;
    }

    /**
     * <summary>
     * Gets a value indicating whether this is a stream.
     * </summary>
     * <value>
     * <c>true</c> if this instance is stream; otherwise, <c>false</c>.
     * </value>
     */
    public final boolean isStream() {
        return true;
    }

    /**
     * <summary>
     * Gets a value indicating whether this is a string.
     * </summary>
     * <value>
     * <c>true</c> if this instance is string; otherwise, <c>false</c>.
     * </value>
     */
    public final boolean isString() {
        return false;
    }

    /**
     * <summary>
     * Gets a value indicating whether this instance is byte array.
     * </summary>
     * <value>
     * <c>true</c> if this instance is byte array; otherwise, <c>false</c>.
     * </value>
     */
    public final boolean isByteArray() {
        return false;
    }

    /**
     * <summary>
     * Gets data in a format defined by this implementation.
     * </summary>
     * <returns>Data targeted by an <see cref="ISaveInstruction"/>.</returns>
     */
    public final Object getData() {
        return stream;
    }

    /**
     * <summary>
     * Returns the path to the file.
     * </summary>
     * <returns>Path to the file.</returns>
     */
    public final String toFile() {
        return isFile() ? (String) getData() : null;
    }

    /**
     * <summary>
     * Returns the stream with the result of the operation.
     * </summary>
     * <returns>Stream with the result of the operation.</returns>
     */
    public final OutputStream toStream() {
        return stream;
    }
}
