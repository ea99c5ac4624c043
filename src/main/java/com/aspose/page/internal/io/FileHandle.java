package com.aspose.page.internal.io;

/**
 * A file stream opened for reading, as {@link FileUtils#openRead(String)} returns it.
 */
public class FileHandle extends FileStream {
    public FileHandle(String path, int mode, int access, int share) {
        super(path, mode, access, share);
    }
}
