package com.aspose.page.internal.io;

/**
 * A file stream opened for writing with the given mode and write access.
 */
public class FileOutput extends FileStream {
    public FileOutput(String path, int mode) {
        super(path, mode, 2);
    }
}
