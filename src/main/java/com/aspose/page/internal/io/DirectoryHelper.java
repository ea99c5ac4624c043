package com.aspose.page.internal.io;

/**
 * Static methods for directories (the .NET Directory class).
 */
public class DirectoryHelper {
    protected DirectoryHelper() {
    }

    /**
     * Determines whether the path names an existing directory.
     */
    public static boolean exists(String path) {
        return FileHelper.directoryExists(path);
    }

    /**
     * Creates all directories in the path unless they already exist.
     */
    public static void createDirectory(String path) {
        FileHelper.createDirectory(path);
    }
}
