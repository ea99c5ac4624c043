/*
 * Streams raw or zlib-wrapped Deflate data through an inner BaseStream, compressing on write or
 * decompressing on read depending on the mode chosen at construction. Both directions share one 8
 * KB buffer: it holds compressed input read from the inner stream, or compressed output waiting to
 * be written to it. Seeking, length and position are not supported. Closing finishes the
 * compressed data, frees the native Deflater or Inflater and nulls the inner stream reference,
 * which every later call then reports as closed.
 */
package com.aspose.page.internal.compression;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.StreamException;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectDisposedException;

import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compresses (mode 0) or decompresses (mode 1) raw Deflate data through another stream (the .NET
 * DeflateStream). Closing a compressing stream writes the end of the data; the inner stream is
 * closed too unless it is left open.
 */
public class CompressionStream extends BaseStream {
    private BaseStream stream;
    private final boolean compress;
    private final boolean leaveOpen;
    private Deflater deflater;
    private Inflater inflater;
    private final byte[] buffer = new byte[8192];

    public CompressionStream(BaseStream stream, int mode, boolean leaveOpen) {
        // raw true gives bare Deflate data with no zlib header or checksum.
        this(stream, mode, Deflater.DEFAULT_COMPRESSION, leaveOpen, true);
    }

    public CompressionStream(BaseStream stream, int mode, int level, boolean leaveOpen) {
        this(stream, mode, level, leaveOpen, true);
    }

    /**
     * raw is passed as the nowrap flag of Deflater and Inflater; ZlibStream passes false to get
     * the zlib wrapper.
     */
    protected CompressionStream(BaseStream stream, int mode, int level, boolean leaveOpen, boolean raw) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        // Mode is checked before the inner stream's abilities, so a bad mode throws even for a
        // stream that is neither readable nor writable.
        if (mode != 0 && mode != 1)
            throw new ArgumentException("Enum value was out of legal range.", "mode");
        this.stream = stream;
        this.compress = mode == 0;
        this.leaveOpen = leaveOpen;
        if (compress) {
            if (!stream.canWrite())
                throw new ArgumentException("The base stream is not writeable.", "stream");
            deflater = new Deflater(level, raw);
        } else {
            if (!stream.canRead())
                throw new ArgumentException("The base stream is not readable.", "stream");
            inflater = new Inflater(raw);
        }
    }

    /**
     * stream is nulled in release, so a null stream marks this object as closed.
     */
    private void ensureOpen() {
        if (stream == null)
            throw new ObjectDisposedException((String) null, "Can not access a closed Stream.");
    }

    @Override
    public boolean canRead() {
        return stream != null && !compress;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return stream != null && compress;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException("This operation is not supported.");
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException("This operation is not supported.");
    }

    /**
     * Reads decompressed bytes; fills the buffer unless the data ends first.
     */
    @Override
    public int read(byte[] array, int offset, int count) {
        ensureOpen();
        if (compress)
            throw new NotSupportedException("Reading from the compression stream is not supported.");
        int done = 0;
        try {
            // The loop ends when count bytes are produced or the Deflate end block is reached, so
            // a read after the end of the data returns 0.
            while (done < count && !inflater.finished()) {
                int n = inflater.inflate(array, offset + done, count - done);
                done += n;
                // inflate returns 0 when it needs more input; a read of 0 from the inner stream
                // then ends the loop early and returns the bytes produced so far.
                if (n == 0) {
                    if (inflater.needsDictionary())
                        throw new StreamException("The compressed data needs a preset dictionary.");
                    if (inflater.needsInput()) {
                        int read = stream.read(buffer, 0, buffer.length);
                        if (read == 0)
                            break;
                        inflater.setInput(buffer, 0, read);
                    }
                }
            }
        } catch (DataFormatException e) {
            // Every DataFormatException is reported with this one message, whatever the actual
            // format error.
            throw new StreamException("Block length does not match with its complement.", e);
        }
        return done;
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        ensureOpen();
        if (!compress)
            throw new NotSupportedException("Writing to the compression stream is not supported.");
        // The loop drains until the Deflater has consumed all of the caller's bytes, so the
        // caller's array is no longer read after write returns.
        deflater.setInput(array, offset, count);
        while (!deflater.needsInput())
            drain(Deflater.NO_FLUSH);
    }

    /**
     * Writes at most one buffer of output per call; callers loop until their condition holds.
     */
    private void drain(int flush) {
        int n = deflater.deflate(buffer, 0, buffer.length, flush);
        if (n > 0)
            stream.write(buffer, 0, n);
    }

    @Override
    public void flush() {
        ensureOpen();
        if (compress) {
            int n;
            do {
                // A completely filled buffer may mean more output is pending, so the loop repeats
                // until a deflate call returns less than the buffer length.
                n = deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH);
                if (n > 0)
                    stream.write(buffer, 0, n);
            } while (n == buffer.length);
            stream.flush();
        }
    }

    @Override
    protected void release(boolean disposing) {
        if (stream != null) {
            try {
                if (compress) {
                    try {
                        // finish marks the input complete; draining until finished writes the
                        // final block.
                        deflater.finish();
                        while (!deflater.finished())
                            drain(Deflater.NO_FLUSH);
                    } finally {
                        // end frees the Deflater's native memory even when writing the final data
                        // throws.
                        deflater.end();
                    }
                    stream.flush();
                } else {
                    inflater.end();
                }
            } finally {
                try {
                    if (!leaveOpen)
                        stream.close();
                } finally {
                    // Clearing stream in a finally makes a second close do nothing and makes every
                    // later read or write throw ObjectDisposedException.
                    stream = null;
                }
            }
        }
        super.release(disposing);
    }
}
