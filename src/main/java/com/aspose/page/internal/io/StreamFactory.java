package com.aspose.page.internal.io;

import java.io.InputStream;

/**
 * Creates streams over files and Java streams.
 */
public final class StreamFactory {
    private StreamFactory() {
    }

    /**
     * Creates or overwrites the file for writing (File.Create).
     */
    public static FileStream openFile(String path) {
        return FileHelper.create(path);
    }

    /**
     * Opens the file with the given mode (File.Open).
     */
    public static FileStream open(String path, int mode) {
        return FileHelper.open(path, mode);
    }

    /**
     * Wraps a Java input stream into a read-only stream.
     */
    public static BaseStream wrap(InputStream stream) {
        return new InputStreamWrapper(stream);
    }
}
