package com.aspose.page.internal.io;

/**
 * File shortcuts that hand back a stream or a text writer.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileStream openRead(String path) {
        return FileHelper.openRead(path);
    }

    /**
     * Opens the file for appending UTF-8 text, creating it when it does not exist (File.AppendText).
     */
    public static RequestWriter openWrite(String path) {
        return new RequestWriter(path, true);
    }
}
