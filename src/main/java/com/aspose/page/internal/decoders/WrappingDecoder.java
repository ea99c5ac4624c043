/*
 * Lets a DecoderCore decode input fed in pieces. Each call prepends the held bytes, asks the core
 * for the incomplete tail and decodes only the rest. Only getChars replaces the held bytes;
 * getCharCount counts and leaves them alone, so counting and then decoding the same input agree.
 * reset clears the held bytes.
 */
package com.aspose.page.internal.decoders;

import com.aspose.page.internal.encoding.Decoder;

/**
 * A decoder that does its work through a decoding core. Bytes at the end of the input that start
 * an incomplete sequence are kept for the next call unless the call flushes.
 */
public class WrappingDecoder extends Decoder {
    private final DecoderCore core;
    /**
     * The bytes held back between getChars calls. It is empty at the start, after reset, and after
     * a flushing call.
     */
    private byte[] pending = new byte[0];

    protected WrappingDecoder(DecoderCore core) {
        this.core = core;
    }

    private byte[] join(byte[] bytes, int index, int count) {
        byte[] all = new byte[pending.length + count];
        System.arraycopy(pending, 0, all, 0, pending.length);
        System.arraycopy(bytes, index, all, pending.length, count);
        return all;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        byte[] all = join(bytes, index, count);
        // With flush, the tail is decoded too, so its bytes reach the core's fallback instead of
        // being held.
        int n = all.length - (flush ? 0 : core.incompleteTail(all, 0, all.length));
        return core.getCharCount(all, 0, n);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        byte[] all = join(bytes, byteIndex, byteCount);
        int tail = flush ? 0 : core.incompleteTail(all, 0, all.length);
        int n = all.length - tail;
        int written = core.getChars(all, 0, n, chars, charIndex);
        // The held bytes are replaced only after core.getChars returns, so if it throws, the
        // earlier held bytes stay.
        pending = new byte[tail];
        System.arraycopy(all, n, pending, 0, tail);
        return written;
    }

    @Override
    public void reset() {
        pending = new byte[0];
        super.reset();
    }
}
