package com.aspose.page.internal.io;

/**
 * Opens file streams.
 */
public final class FileStreams {
    private FileStreams() {
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileStream open(String path) {
        return FileHelper.openRead(path);
    }

    /**
     * Opens the file with the given mode (2 Create, 3 Open, ...), read and write access.
     */
    public static FileStream open(String path, int mode) {
        return FileHelper.open(path, mode);
    }

    /**
     * Creates or overwrites the file.
     */
    public static FileStream create(String path) {
        return FileHelper.create(path);
    }
}
