/*
 * Passes every stream operation on to a wrapped BaseStream, with each method synchronized on the
 * wrapper so that calls made through it run one at a time. Releasing the wrapper with disposing
 * set closes the wrapped stream before the base release runs.
 */
package com.aspose.page.internal.io;

/**
 * A thread-safe wrapper around a stream: every call is synchronized on the wrapper
 * (Stream.Synchronized).
 */
class WrappedStream extends BaseStream {
    /**
     * The stream each call is forwarded to; set once in the constructor and never null.
     */
    private final BaseStream stream;

    WrappedStream(BaseStream stream) {
        // Rejecting null here means none of the forwarding methods needs its own check.
        if (stream == null)
            throw new com.aspose.page.internal.runtime.ArgumentNullException("stream");
        this.stream = stream;
    }

    @Override
    public synchronized boolean canRead() {
        return stream.canRead();
    }

    @Override
    public synchronized boolean canSeek() {
        return stream.canSeek();
    }

    @Override
    public synchronized boolean canWrite() {
        return stream.canWrite();
    }

    @Override
    public synchronized long getLength() {
        return stream.getLength();
    }

    @Override
    public synchronized long getPosition() {
        return stream.getPosition();
    }

    @Override
    public synchronized void setPosition(long value) {
        stream.setPosition(value);
    }

    @Override
    public synchronized void flush() {
        stream.flush();
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int count) {
        // Reads, seeks and position changes share the wrapper's lock, so a seek made through this
        // wrapper can't move the position partway through a read.
        return stream.read(buffer, offset, count);
    }

    @Override
    public synchronized int readByte() {
        return stream.readByte();
    }

    @Override
    public synchronized long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    @Override
    public synchronized void setLength(long value) {
        stream.setLength(value);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    public synchronized void writeByte(byte value) {
        stream.writeByte(value);
    }

    @Override
    protected synchronized void release(boolean disposing) {
        // With disposing false the wrapped stream is left open; the base release runs in both
        // cases.
        if (disposing)
            stream.close();
        super.release(disposing);
    }
}
