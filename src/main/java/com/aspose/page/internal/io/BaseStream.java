package com.aspose.page.internal.io;

import com.aspose.page.internal.adapters.InputStreamAdapter;
import com.aspose.page.internal.adapters.OutputStreamAdapter;
import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.marshal.ArrayMarker;
import com.aspose.page.internal.marshal.ParameterMarker;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.Internal;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.streams.SeekableStream;
import com.aspose.page.internal.threading.AutoResetEvent;
import com.aspose.page.internal.io.StreamFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides a generic view of a sequence of bytes.
 */
@Internal
public abstract class BaseStream implements Disposable, SeekableStream, AutoCloseable {
    /**
     * Counts begun asynchronous operations that have not yet been ended, plus one for the open
     * stream that disposal takes away. The wait handle is dropped only when this count falls to zero.
     */
    private AtomicInteger pendingCount = new AtomicInteger(1);
    /**
     * Created on the first begin call and shared by reads and writes. Each begin waits on it and
     * each end sets it again, so only one asynchronous read or write runs at a time.
     */
    private AutoResetEvent waitHandle;
    /**
     * Set by beginRead after it takes the wait handle, and cleared by endRead. A non-null value
     * means a read still needs its end call.
     */
    private AsyncReadOp pendingRead;
    /**
     * Set by beginWrite after it takes the wait handle, and cleared by endWrite. A non-null value
     * means a write still needs its end call.
     */
    private AsyncWriteOp pendingWrite;

    /**
     * Initializes a new instance of the
     * {@link com.aspose.page.internal.io.BaseStream} class.
     */
    protected BaseStream() {
    }

    /**
     * When overridden in a derived class, gets a value indicating whether the
     * current stream supports reading.
     * @return Returns {@code boolean}.
     */
    public abstract boolean canRead();

    /**
     * When overridden in a derived class, gets a value indicating whether the
     * current stream supports seeking.
     * @return Returns {@code boolean}.
     */
    public abstract boolean canSeek();

    /**
     * When overridden in a derived class, gets a value indicating whether the
     * current stream supports writing.
     * @return Returns {@code boolean}.
     */
    public abstract boolean canWrite();

    /**
     * Gets a value that determines whether the current stream can time out.
     * @return Returns {@code false} unless overridden.
     */
    public boolean canTimeout() {
        return false;
    }

    /**
     * When overridden in a derived class, gets the length in bytes of the stream.
     * @return Returns {@code long}.
     */
    public abstract long getLength();

    /**
     * When overridden in a derived class, gets the position within the
     * current stream.
     * @return Returns {@code long}.
     */
    public abstract long getPosition();

    /**
     * When overridden in a derived class, sets the position within the
     * current stream.
     * @param value The new position.
     */
    public abstract void setPosition(long value);

    /**
     * Releases the resources used by the current stream.
     */
    public void close() {
        dispose();
    }

    /**
     * Closes the current stream and cleanup any resources associated with the
     * current stream.
     * @param disposing Whether the stream is being disposed.
     */
    protected void release(boolean disposing) {
        if (disposing) {
            // Disposal counts as one decrement. The handle is released only if that brings the
            // count to zero, so operations still pending keep the handle for their end calls.
            if (this.waitHandle != null)
                disposeWaitHandle(this.pendingCount.decrementAndGet());
        }
    }

    /**
     * Releases the resources used by the
     * {@link com.aspose.page.internal.io.BaseStream} class.
     */
    public void dispose() {
        // Stream-level cleanup runs before the generic disposer.
        release(true);
        ObjectDisposer.suppressFinalize(this);
    }

    /**
     * Gets a value, in miliseconds, that determines how long the stream
     * will attempt to read before timing out.
     * @return Returns {@code int}.
     * @exception com.aspose.page.internal.runtime.ExceptionBase Always thrown,
     * timeouts are not supported unless overridden.
     */
    public int getReadTimeout() {
        throw new ExceptionBase("Timeouts are not supported on this stream.");
    }

    /**
     * Sets a value, in miliseconds, that determines how long the stream
     * will attempt to read before timing out.
     * @param value The number of milliseconds before a time-out occurs when a
     *              read operation does not finish.
     * @exception com.aspose.page.internal.runtime.ExceptionBase Always thrown,
     * timeouts are not supported unless overridden.
     */
    public void setReadTimeout(int value) {
        throw new ExceptionBase("Timeouts are not supported on this stream.");
    }

    /**
     * Gets a value, in miliseconds, that determines how long the stream
     * will attempt to write before timing out.
     * @return Returns {@code int}.
     * @exception com.aspose.page.internal.runtime.ExceptionBase Always thrown,
     * timeouts are not supported unless overridden.
     */
    public int getWriteTimeout() {
        throw new ExceptionBase("Timeouts are not supported on this stream.");
    }

    /**
     * Sets a value, in miliseconds, that determines how long the stream
     * will attempt to write before timing out.
     * @param value The number of milliseconds before a time-out occurs when a
     *              write operation does not finish.
     * @exception com.aspose.page.internal.runtime.ExceptionBase Always thrown,
     * timeouts are not supported unless overridden.
     */
    public void setWriteTimeout(int value) {
        throw new ExceptionBase("Timeouts are not supported on this stream.");
    }

    /**
     * Wraps a stream into another stream.
     * @param stream The stream to wrap.
     * @return Returns {@link com.aspose.page.internal.io.BaseStream}.
     */
    public static BaseStream wrapStream(BaseStream stream) {
        return new WrappedStream(stream);
    }

    /**
     * When overridden in a derived class, clears all buffers for this stream and
     * causes any buffered data to be written to the underlying device.
     */
    public abstract void flush();

    /**
     * When overridden in a derived class, reads a sequence of bytes from the
     * current stream and advances the position within the stream by the number
     * of bytes read.
     * @param buffer The buffer to read into.
     * @param offset The offset in buffer at which to begin storing data.
     * @param count The maximum number of bytes to read.
     * @return The number of bytes read.
     */
    public abstract int read(
            @ParameterMarker @ArrayMarker byte[] buffer,
            int offset, int count);

    /**
     * Begins an asynchronous read operation.
     * @param buffer The buffer to read the data into.
     * @param offset The zero-based byte offset in buffer at which to begin
     *               writing the data read from the stream.
     * @param count The maximum number of bytes to read.
     * @param callback An optional asynchronous callback, to be called when the
     *                 read is complete.
     * @param state A user-provided object that distinguishes this particular
     *              asynchronous read request from other requests.
     * @return An <code>IAsyncResult</code> that represents the asynchronous read,
     * which could still be pending.
     * @exception com.aspose.page.internal.runtime.NotSupportedException The
     * stream does not support reading.
     */
    public AsyncResult beginRead(
            @ParameterMarker @ArrayMarker byte[] buffer,
            final int offset, final int count, final AsyncState callback,
            final Object state) {
        // The capability check comes before the increment, so a rejected call leaves the pending
        // count unchanged.
        if (!this.canRead())
            throw new NotSupportedException("Stream does not support reading.");
        // The count is raised before waiting on the handle. An end call finishing at the same time
        // then sees a nonzero count and does not drop the handle this call is about to use.
        this.pendingCount.incrementAndGet();
        AsyncReadOp asyncOp = new AsyncReadOp() {
            @Override
            public int readCore(byte[] buffer, int offset, int count) {
                return BaseStream.this.read(buffer, offset, count);
            }
        };
        // Double-checked lazy creation, so concurrent first calls share a single handle.
        if (this.waitHandle == null) {
            synchronized (this) {
                if (this.waitHandle == null) {
                    // Starts signaled, so the first begin call proceeds without blocking.
                    this.waitHandle = new AutoResetEvent(true);
                }
            }
        }
        // Blocks until the previous operation's end call sets the handle. Every begin must be
        // matched by an end before the next begin can proceed, even on the same thread.
        this.waitHandle.waitOne();
        // Assigned only after taking the handle, so it always refers to the operation the next end
        // call completes.
        this.pendingRead = asyncOp;
        return asyncOp.beginRead(buffer, offset, count, callback, state);
    }

    /**
     * Ends a pending asynchronous read request.
     * @param asyncResult The pending asynchronous request to finish.
     * @return The number of bytes read from the stream.
     * @exception com.aspose.page.internal.runtime.ArgumentNullException
     * <code>asyncResult</code> is <code>null</code>.
     * @exception com.aspose.page.internal.runtime.ArgumentException No read is
     * pending on this stream.
     */
    public int endRead(AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
        // Only checks that some read is pending; it does not check that the result belongs to that
        // read.
        if (this.pendingRead == null) {
            throw new ArgumentException("Either the IAsyncResult object did not come from the corresponding async method on this type, or EndRead was called multiple times with the same IAsyncResult.");
        }
        int read = -1;
        try {
            return pendingRead.endRead(asyncResult);
        } finally {
            this.pendingRead = null;
            this.waitHandle.set();
            disposeWaitHandle(this.pendingCount.decrementAndGet());
        }
    }

    /**
     * Reads a byte from the stream and advances the position within the stream
     * by one byte, or returns -1 if at the end of the stream.
     * @return The unsigned byte cast to an Int32, or -1 if at the end of the
     * stream.
     */
    public int readByte() {
        byte[] temp = new byte[1];
        int read = this.read(temp, 0, 1);
        // Masking keeps byte 0xFF as 255 instead of -1, which would be mistaken for end of stream.
        // A read of 0 bytes yields -1.
        return read == 1 ? temp[0] & 0xff : -1;
    }

    /**
     * When overridden in a derived class, sets the position within the current
     * stream.
     * @param offset The offset relative to origin.
     * @param origin The reference point.
     * @return Returns {@code long}.
     */
    public abstract long seek(long offset, int origin);

    /**
     * When overridden in a derived class, sets the length of the current stream.
     * @param value The new length.
     */
    public abstract void setLength(long value);

    /**
     * When overridden in a derived class, writes a sequence of bytes to the
     * current stream and advances the current position within this stream by the
     * number of bytes written.
     * @param buffer The buffer to write data from.
     * @param offset The offset in buffer from which to begin writing.
     * @param count The number of bytes to write.
     */
    public abstract void write(byte[] buffer, int offset, int count);

    /**
     * Writes a byte to the current position in the stream and advances the
     * position within the stream by one byte.
     * @param value The byte to write.
     */
    public void writeByte(byte value) {
        byte[] temp = new byte[1];
        temp[0] = value;
        this.write(temp, 0, 1);
    }

    /**
     * Begins an asynchronous write operation.
     * @param buffer The buffer to write data from.
     * @param offset The byte offset in buffer from which to begin writing.
     * @param count The maximum number of bytes to write.
     * @param callback An optional asynchronous callback to be called when the
     *                 write is complete.
     * @param state A user-provided object that distinguishes this particular
     *              asynchronous write request from other requests.
     * @return An <code>IAsyncResult</code> that represents the asynchronous
     * write, which could still be pending.
     * @exception com.aspose.page.internal.runtime.NotSupportedException The
     * stream does not support writing.
     */
    public AsyncResult beginWrite(
            byte[] buffer, final int offset, final int count,
            final AsyncState callback, final Object state) {
        if (!this.canWrite())
            throw new NotSupportedException("Stream does not support writing.");
        // The count is raised before waiting, for the same reason as in beginRead.
        this.pendingCount.incrementAndGet();
        AsyncWriteOp asyncOp = new AsyncWriteOp() {
            @Override
            public void writeCore(byte[] buffer, int offset, int count) {
                BaseStream.this.write(buffer, offset, count);
            }
        };
        if (this.waitHandle == null) {
            synchronized (this) {
                if (this.waitHandle == null) {
                    this.waitHandle = new AutoResetEvent(true);
                }
            }
        }
        // Shares the handle with reads, so a write also waits for any outstanding read to be
        // ended.
        this.waitHandle.waitOne();
        // Assigned only after taking the handle, so the next endWrite completes this operation.
        this.pendingWrite = asyncOp;
        return asyncOp.beginWrite(buffer, offset, count, callback, state);
    }

    /**
     * Ends an asynchronous write operation.
     * @param asyncResult A reference to the outstanding asynchronous I/O request.
     * @exception com.aspose.page.internal.runtime.ArgumentNullException
     * <code>asyncResult</code> is <code>null</code>.
     * @exception com.aspose.page.internal.runtime.ArgumentException No write is
     * pending on this stream.
     */
    public void endWrite(AsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }
        if (this.pendingWrite == null) {
            throw new ArgumentException("Either the IAsyncResult object did not come from the corresponding async method on this type, or EndWrite was called multiple times with the same IAsyncResult.");
        }
        // The cleanup runs in finally so a failed write still reopens the handle and lowers the
        // count.
        try {
            this.pendingWrite.endWrite(asyncResult);
        } finally {
            this.pendingWrite = null;
            this.waitHandle.set();
            disposeWaitHandle(this.pendingCount.decrementAndGet());
        }
    }

    /**
     * Releases the wait handle once no asynchronous operation is pending.
     * @param count The number of pending operations.
     */
    private void disposeWaitHandle(int count) {
        if (this.waitHandle != null) {
            // Only when no operation remains. The next begin call then creates a fresh handle.
            if (count == 0) {
                this.waitHandle.signalOnly();
                this.waitHandle = null;
            }
        }
    }

    /**
     * Return an OutputStream for this stream
     * @return Returns {@link java.io.OutputStream}.
     */
    public OutputStream asOutputStream() {
        return new OutputStreamAdapter(this);
    }

    /**
     * Return an InputStream for this stream
     * @return Returns {@link java.io.InputStream}.
     */
    public InputStream asInputStream() {
        return new InputStreamAdapter(this);
    }

    /**
     * Converts InputStream to BaseStream
     * @param stream The input stream, may be {@code null}.
     * @return Returns {@link com.aspose.page.internal.io.BaseStream}.
     */
    public static BaseStream fromInputStream(InputStream stream) {
        // A null input gives a null result rather than an exception.
        if (stream == null) {
            return null;
        }
        return StreamFactory.wrap(stream);
    }

    /**
     * Converts BaseStream to InputStream
     * @param stream The stream, may be {@code null}.
     * @return Returns {@link java.io.InputStream}.
     */
    public static InputStream toInputStream(BaseStream stream) {
        if (stream == null) {
            return null;
        }
        return stream.asInputStream();
    }

    /**
     * Reads the bytes from the current stream and writes them to another stream,
     * using a buffer of 81920 bytes.
     * @param destination The stream to which the contents of the current stream
     *                    will be copied.
     */
    public void copyTo(BaseStream destination) {
        // Default copy buffer of 81920 bytes.
        copyTo(destination, 81920);
    }

    /**
     * Reads the bytes from the current stream and writes them to another stream,
     * using a specified buffer size. Both streams positions are advanced by the
     * number of bytes copied.
     * @param destination The stream to which the contents of the current stream
     *                    will be copied.
     * @param bufferSize The size of the buffer. This value must be greater than
     *                   zero.
     * @exception com.aspose.page.internal.runtime.ArgumentNullException Thrown if
     * <code>destination</code> is <code>null</code>.
     * @exception com.aspose.page.internal.runtime.ArgumentOutOfRangeException
     * Thrown if <code>bufferSize</code> is negative or <code>0</code>.
     * @exception com.aspose.page.internal.runtime.ObjectDisposedException Thrown
     * if either of the streams can neither read nor write.
     * @exception com.aspose.page.internal.runtime.NotSupportedException Thrown if
     * the current stream does not support reading, or the destination stream does
     * not support writing.
     */
    public void copyTo(BaseStream destination, int bufferSize) {
        if (destination == null)
            throw new ArgumentNullException("destination is null");
        if (bufferSize <= 0)
            throw new ArgumentOutOfRangeException("is negative or zero.");
        // A stream that can neither read nor write is treated as closed. These checks come before
        // the capability checks, so a closed stream reports disposal rather than NotSupported.
        if (!this.canRead() && !this.canWrite())
            throw new com.aspose.page.internal.runtime.ObjectDisposedException(
                    "The current stream were closed before the method was called.");
        if (!destination.canRead() && !destination.canWrite())
            throw new com.aspose.page.internal.runtime.ObjectDisposedException(
                    "destination were closed before the method was called");
        if (!this.canRead())
            throw new NotSupportedException(
                    "The current stream does not support reading");
        // Checks the destination's writability, even though the message names the current stream.
        if (!destination.canWrite())
            throw new NotSupportedException(
                    "The current stream does not support writing.");
        copyBuffered(destination, bufferSize);
    }

    /**
     * Copies the remaining bytes of this stream to the destination until a read
     * returns zero.
     * @param destination The target stream.
     * @param bufferSize The size of the copy buffer.
     */
    private void copyBuffered(BaseStream destination, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        int count;
        // Stops only when read returns 0. Each chunk writes just the bytes read, which may be
        // fewer than the buffer size.
        while ((count = this.read(buffer, 0, buffer.length)) != 0) {
            destination.write(buffer, 0, count);
        }
    }

    /**
     * Asynchronous read delegate.
     */
    private abstract class AsyncReadOp extends DelegateBase {
        public abstract int readCore(
                @ParameterMarker @ArrayMarker byte[] buffer, int offset,
                int count);

        public final AsyncResult beginRead(
                final @ParameterMarker @ArrayMarker byte[] buffer, final int offset,
                final int count, final AsyncState callback, final Object state) {
            // The readCore result is boxed and stored on this delegate so that endRead can
            // retrieve it.
            return AsyncInvoker.start(new AsyncOperation(this, callback, state) {
                @Override
                public void execute() {
                    AsyncReadOp.this.setResult(Integer.valueOf(AsyncReadOp.this.readCore(buffer, offset, count)));
                }
            });
        }

        public final int endRead(AsyncResult asyncResult) {
            // finish is called before the stored result is read.
            AsyncInvoker.finish(this, asyncResult);
            // Unboxes the count saved by execute.
            return CastHelper.cast(getResult(), int.class);
        }

        /**
         * Initializes a new instance of the
         * {@link com.aspose.page.internal.io.BaseStream.AsyncReadOp} class.
         */
        AsyncReadOp() {
        }
    }

    /**
     * Asynchronous write delegate.
     */
    private abstract class AsyncWriteOp extends DelegateBase {
        public abstract void writeCore(byte[] buffer, int offset, int count);

        public final AsyncResult beginWrite(
                final byte[] buffer, final int offset, final int count,
                final AsyncState callback, final Object state) {
            // A write has no result, so nothing is stored on the delegate.
            return AsyncInvoker.start(new AsyncOperation(this, callback, state) {
                @Override
                public void execute() {
                    AsyncWriteOp.this.writeCore(buffer, offset, count);
                }
            });
        }

        public final void endWrite(AsyncResult asyncResult) {
            AsyncInvoker.finish(this, asyncResult);
        }

        /**
         * Initializes a new instance of the
         * {@link com.aspose.page.internal.io.BaseStream.AsyncWriteOp} class.
         */
        AsyncWriteOp() {
        }
    }

    /**
     * A single instance shared by every caller.
     */
    public static BaseStream empty = new EmptyStream();
}
