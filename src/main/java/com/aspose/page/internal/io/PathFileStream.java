package com.aspose.page.internal.io;

/**
 * A file stream opened from a path given as a string, with a mode and an access, as
 * {@link FileStream}.
 */
public class PathFileStream extends FileStream {
    public PathFileStream(String path, int mode, int access) {
        super(path, mode, access);
    }
}
