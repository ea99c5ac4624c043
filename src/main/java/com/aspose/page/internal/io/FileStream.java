/*
 * Opens a file through a RandomAccessFile and maps the numeric mode and access codes onto it. The
 * constructor checks its arguments, tests the mode against whether the file exists, opens the file
 * in "rw" or "r" mode, and then truncates it or moves to its end as the mode asks. Each later
 * operation gets the file through open(), which fails once release has cleared it. I/O errors come
 * back wrapped in StreamException.
 */
package com.aspose.page.internal.io;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectDisposedException;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Provides a stream for a file (the .NET FileStream). Modes: 1 CreateNew, 2 Create, 3 Open,
 * 4 OpenOrCreate, 5 Truncate, 6 Append; access: 1 Read, 2 Write, 3 ReadWrite.
 */
@Internal
public class FileStream extends BaseStream {
    /**
     * This is null once the stream is released, and the can* queries test it.
     */
    private RandomAccessFile file;
    private final String name;
    private final boolean canRead;
    private final boolean canWrite;
    /**
     * Stays -1 unless the mode is Append (6). In that case it holds the length at open time, and
     * seek refuses to go below it.
     */
    private long appendStart = -1;

    public FileStream(String path, int mode) {
        // Append defaults to write-only access (2), and every other mode defaults to read-write
        // (3).
        this(path, mode, mode == 6 ? 2 : 3);
    }

    public FileStream(String path, int mode, int access) {
        this(path, mode, access, 1);
    }

    public FileStream(String path, int mode, int access, int share) {
        if (path == null)
            throw new ArgumentNullException("path");
        if (path.length() == 0)
            throw new ArgumentException("Empty path name is not legal.");
        if (mode < 1 || mode > 6)
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
        if (access < 1 || access > 3)
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
        // Access is treated as a bit set, so access 3 sets both flags and access 1 sets only
        // canRead.
        this.canRead = (access & 1) != 0;
        this.canWrite = (access & 2) != 0;
        // CreateNew, Create, Truncate and Append all change or make the file, so they need write
        // access. Open and OpenOrCreate may be read-only.
        if (!canWrite && (mode == 1 || mode == 2 || mode == 5 || mode == 6))
            throw new ArgumentException("Combining FileMode: " + mode + " with FileAccess: Read is invalid.");
        File f = new File(path);
        this.name = f.getAbsolutePath();
        boolean exists = f.exists();
        // These checks run before anything is opened: CreateNew fails on an existing file, Open
        // and Truncate fail on a missing one, and a directory is always rejected.
        if (mode == 1 && exists)
            throw new StreamException("The file '" + name + "' already exists.");
        if ((mode == 3 || mode == 5) && !exists)
            throw new FileStreamException("Could not find file '" + name + "'.", name);
        if (exists && f.isDirectory())
            throw new StreamException("Access to the path '" + name + "' is denied.");
        try {
            // In "rw" mode a missing file is created. In "r" mode the file must exist, so
            // OpenOrCreate with read-only access on a missing file ends in the FileStreamException
            // below.
            this.file = new RandomAccessFile(f, canWrite ? "rw" : "r");
            if (mode == 2 || mode == 5)
                file.setLength(0);
            if (mode == 6) {
                // For example, a 100-byte file gives appendStart 100 with the pointer at 100.
                appendStart = file.length();
                file.seek(appendStart);
            }
        } catch (java.io.FileNotFoundException e) {
            throw new FileStreamException("Could not find file '" + name + "'.", name);
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    /**
     * Gets the absolute path of the file opened.
     * @return The file name.
     */
    public String getName() {
        return name;
    }

    private RandomAccessFile open() {
        if (file == null)
            throw new ObjectDisposedException((String) null, "Cannot access a closed file.");
        return file;
    }

    @Override
    public boolean canRead() {
        // After release these report false instead of throwing.
        return file != null && canRead;
    }

    @Override
    public boolean canSeek() {
        return file != null;
    }

    @Override
    public boolean canWrite() {
        return file != null && canWrite;
    }

    @Override
    public long getLength() {
        try {
            return open().length();
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return open().getFilePointer();
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void setPosition(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        // Origin 0 makes the value an absolute offset, and the append floor still applies.
        seek(value, 0);
    }

    @Override
    public void flush() {
        // RandomAccessFile keeps no buffer of its own, so flushing only has to reject a closed
        // stream.
        open();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        // The arguments are checked before the closed-state check. For example, a buffer of length
        // 10 with offset 8 and count 3 fails because 10 - 8 < 3.
        if (offset < 0 || count < 0)
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
        if (buffer.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array.");
        RandomAccessFile f = open();
        if (!canRead)
            throw new NotSupportedException("Stream does not support reading.");
        try {
            int n = f.read(buffer, offset, count);
            // RandomAccessFile reports end of file as -1, which becomes 0 here, the end-of-data
            // value of BaseStream.
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public int readByte() {
        RandomAccessFile f = open();
        if (!canRead)
            throw new NotSupportedException("Stream does not support reading.");
        try {
            // Returns 0 to 255 for a byte, or -1 at end of file.
            return f.read();
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        RandomAccessFile f = open();
        try {
            long target;
            // Origins are 0 for the start, 1 for the current position and 2 for the end. For
            // example, with length 50, seek(-10, 2) targets 40.
            switch (origin) {
                case 0:
                    target = offset;
                    break;
                case 1:
                    target = f.getFilePointer() + offset;
                    break;
                case 2:
                    target = f.length() + offset;
                    break;
                default:
                    throw new ArgumentException("Invalid seek origin.");
            }
            // Both rejections happen before the pointer moves, so a failed seek leaves the
            // position unchanged. Targets past the end are allowed.
            if (target < 0)
                throw new StreamException("An attempt was made to move the position before the beginning of the stream.");
            // For example, with appendStart 100 and position 102, seek(-5, 1) targets 97 and is
            // refused.
            if (appendStart >= 0 && target < appendStart)
                throw new StreamException("Unable seek backward to overwrite data that previously existed in a file opened in Append mode.");
            f.seek(target);
            return target;
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void setLength(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        RandomAccessFile f = open();
        if (!canWrite)
            throw new NotSupportedException("Stream does not support writing.");
        try {
            // The position is saved so that truncating below it leaves the pointer at the new end.
            // For example, position 80 with setLength(50) ends at 50.
            long pos = f.getFilePointer();
            f.setLength(value);
            if (pos > value)
                f.seek(value);
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        RandomAccessFile f = open();
        if (!canWrite)
            throw new NotSupportedException("Stream does not support writing.");
        try {
            f.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void writeByte(byte value) {
        RandomAccessFile f = open();
        if (!canWrite)
            throw new NotSupportedException("Stream does not support writing.");
        try {
            // RandomAccessFile.write(int) stores only the low 8 bits of the value.
            f.write(value);
        } catch (java.io.IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    protected void release(boolean disposing) {
        if (file != null) {
            try {
                // The finally block clears the file even when close fails. The stream then counts
                // as closed, and a second release does nothing here.
                file.close();
            } catch (java.io.IOException e) {
                throw new StreamException(e.getMessage(), e);
            } finally {
                file = null;
            }
        }
        super.release(disposing);
    }
}
