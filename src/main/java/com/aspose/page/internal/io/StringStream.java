package com.aspose.page.internal.io;

/**
 * A file stream opened from a path given as a string, with a mode and an access, as
 * {@link FileStream}.
 */
public class StringStream extends FileStream {
    public StringStream(String path, int mode, int access) {
        super(path, mode, access);
    }
}
