package com.aspose.page.internal.postscript;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * A disk file open for reading and writing, with a file position.
 */
public class PsRandomAccessFile extends ByteSource implements Serializable {

    private transient RandomAccessFile file;
    private final transient InputStream input = new InputStream() {
        @Override
        public int read() throws IOException {
            return file == null ? -1 : file.read();
        }
    };

    /**
     * Opens the disk file.
     *
     * @param fileName the file name; a relative name is taken in the directory given.
     * @param create true to start with an empty file.
     * @param append true to start at the end of the file.
     * @param directory the directory relative names are taken in; may be null.
     */
    public PsRandomAccessFile(String fileName, boolean create, boolean append, String directory) throws IOException {
        super(fileName, false);
        setLiteral();
        File target = resolve(fileName, directory);
        file = new RandomAccessFile(target, "rw");
        if (create) {
            file.setLength(0);
        }
        if (append) {
            file.seek(file.length());
        }
    }

    /** The file for the name: a relative name is taken in the directory, when one is given. */
    static File resolve(String fileName, String directory) {
        File target = new File(fileName);
        return target.isAbsolute() || directory == null ? target : new File(directory, fileName);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends InputStream> T getStream() {
        return (T) input;
    }

    @Override
    public void write(int b, boolean flush) throws IOException {
        if (file == null) {
            throw new IOException("The file " + name + " is closed");
        }
        file.write(b);
    }

    @Override
    public void seek(long position) throws IOException {
        file.seek(position);
    }

    @Override
    public long position() throws IOException {
        return file.getFilePointer();
    }

    @Override
    public int available() throws IOException {
        return file == null ? 0 : (int) Math.min(Integer.MAX_VALUE, file.length() - file.getFilePointer());
    }

    @Override
    public boolean isOpen() {
        return file != null;
    }

    @Override
    public void closeStream() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
