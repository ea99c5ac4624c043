package com.aspose.page.internal.io;

import java.io.File;

/**
 * Properties of a file (the .NET FileInfo).
 */
public class FileInfo extends File {
    public FileInfo(String fileName) {
        super(FileHelper.toFile(fileName).getPath());
    }

    /**
     * Gets the size of the file in bytes.
     */
    public long getLength() {
        if (!isFile())
            throw new FileStreamException("Could not find file '" + getPath() + "'.", getPath());
        return length();
    }

    /**
     * Gets the full path of the file.
     */
    public String getFullPath() {
        return getAbsolutePath();
    }

    /**
     * Gets the file name without its extension.
     */
    public String getBaseName() {
        return Path.getFileNameWithoutExtension(getName());
    }
}
