package com.aspose.page.internal.io;

import java.io.File;

/**
 * A file of a directory listing (the .NET FileInfo).
 */
public class FileEntry extends File {
    public FileEntry(String fileName) {
        super(FileHelper.toFile(fileName).getPath());
    }

    /**
     * Deletes the file; a missing file is not an error.
     */
    @Override
    public boolean delete() {
        FileHelper.delete(getPath());
        return true;
    }
}
