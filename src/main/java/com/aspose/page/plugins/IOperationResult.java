package com.aspose.page.plugins;

import java.io.OutputStream;

public interface IOperationResult {
    /**
     * <summary>
     * Gets a value indicating whether this is a file.
     * </summary>
     * <value>
     * <c>true</c> if this instance is file; otherwise, <c>false</c>.
     * </value>
     */
    boolean isFile();

    /**
     * <summary>
     * Gets a value indicating whether this is a stream.
     * </summary>
     * <value>
     * <c>true</c> if this instance is stream; otherwise, <c>false</c>.
     * </value>
     */
    boolean isStream();

    /**
     * <summary>
     * Gets a value indicating whether this instance is string.
     * </summary>
     */
    boolean isString();

    /**
     * <summary>
     * Gets a value indicating whether this instance is byte array.
     * </summary>
     * <value>
     * <c>true</c> if this instance is byte array; otherwise, <c>false</c>.
     * </value>
     */
    boolean isByteArray();

    /**
     * <summary>
     * Gets data in a format defined by this implementation.
     * </summary>
     * <returns>Data targeted by an <see cref="ISaveInstruction"/>.</returns>
     */
    Object getData();

    /**
     * <summary>
     * Returns the path to the file.
     * </summary>
     * <returns>Path to the file.</returns>
     */
    String toFile();

    /**
     * <summary>
     * Returns the stream with the result of the operation.
     * </summary>
     * <returns>Stream with the result of the operation.</returns>
     */
    OutputStream toStream();
}
