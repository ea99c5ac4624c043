package com.aspose.page.internal.io;

/**
 * The .NET File class under another name; see {@link FileHelper}.
 */
public final class FileUtils extends FileHelper {
    private FileUtils() {
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileHandle openRead(String path) {
        return new FileHandle(path, 3, 1, 1);
    }
}
