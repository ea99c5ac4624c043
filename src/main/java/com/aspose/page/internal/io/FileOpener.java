package com.aspose.page.internal.io;

/**
 * Opens existing files for reading.
 */
public final class FileOpener {
    private FileOpener() {
    }

    public static FileStream openFile(String path) {
        return FileHelper.openRead(path);
    }
}
