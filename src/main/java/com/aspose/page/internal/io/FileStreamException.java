package com.aspose.page.internal.io;

/**
 * The exception that is thrown when a file that does not exist is opened (FileNotFoundException).
 */
public class FileStreamException extends StreamException {
    private final String fileName;

    public FileStreamException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
