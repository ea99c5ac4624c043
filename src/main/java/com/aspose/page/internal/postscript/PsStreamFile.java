package com.aspose.page.internal.postscript;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * A file open for writing only: the standard output, the standard error or a disk file.
 */
public class PsStreamFile extends ByteSource implements Serializable {

    private transient OutputStream output;
    private final transient InputStream empty = new ByteArrayInputStream(new byte[0]);

    public PsStreamFile(OutputStream output) {
        super("stream", false);
        this.output = output;
        setLiteral();
    }

    /**
     * Opens the disk file for writing.
     *
     * @param fileName the file name; a relative name is taken in the directory given.
     * @param append true to add to the end of an existing file.
     * @param directory the directory relative names are taken in; may be null.
     */
    public PsStreamFile(String fileName, boolean append, String directory) throws IOException {
        this(new FileOutputStream(PsRandomAccessFile.resolve(fileName, directory), append));
        this.name = fileName;
    }

    /** A write-only file reads as empty. */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends InputStream> T getStream() {
        return (T) empty;
    }

    /** The stream the file writes to; null once closed. */
    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public void write(int b, boolean flush) throws IOException {
        if (output == null) {
            throw new IOException("The file " + name + " is closed");
        }
        output.write(b);
        if (flush) {
            output.flush();
        }
    }

    @Override
    public boolean isOpen() {
        return output != null;
    }

    /** Flushes the output; a disk file is closed, the standard streams stay open. */
    @Override
    public void closeStream() throws IOException {
        if (output != null) {
            output.flush();
            if (output != System.out && output != System.err) {
                output.close();
            }
            output = null;
        }
    }
}
