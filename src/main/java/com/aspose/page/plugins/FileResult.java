package com.aspose.page.plugins;

import java.io.OutputStream;

public final class FileResult implements IOperationResult {
    private String path;

    /**
     * <summary>
     * Initializes a new instance of the <see cref="FileResult"/> class.
     * </summary>
     * <param name="path">The full path.</param>
     */
    public FileResult(String path) {
        this.path = path;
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
        return true;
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
        return false;
    }

    /**
     * <summary>
     * Returns true if the result of the operation is in form of a string
     * </summary>
     * <returns>True if the result is a string.</returns>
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
        return path;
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
        return isStream() ? (OutputStream) getData() : null;
    }
}
