/*
 * Passes input to an EncoderCore and holds at most one trailing high surrogate in pendingHigh
 * between calls, where 0 means none. A held surrogate is put ahead of the next call's input, so a
 * pair split across two calls is encoded as one code point.
 */
package com.aspose.page.internal.encoders;

import com.aspose.page.internal.encoding.Encoder;

/**
 * An encoder that does its work through an encoding core. A high surrogate at the end of the
 * input is kept for the next call unless the call flushes.
 */
public class WrappingEncoder extends Encoder {
    private final EncoderCore core;
    private char pendingHigh;

    protected WrappingEncoder(EncoderCore core) {
        this.core = core;
    }

    private char[] join(char[] chars, int index, int count) {
        char[] all = new char[count + 1];
        all[0] = pendingHigh;
        System.arraycopy(chars, index, all, 1, count);
        return all;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        char[] all = pendingHigh != 0 ? join(chars, index, count) : chars;
        int start = pendingHigh != 0 ? 0 : index;
        int n = pendingHigh != 0 ? count + 1 : count;
        // getByteCount does not change pendingHigh, so it counts what encode with the same
        // arguments would write.
        if (!flush && n > 0 && Character.isHighSurrogate(all[start + n - 1]))
            n--;
        return core.getByteCount(all, start, n);
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        char[] all = pendingHigh != 0 ? join(chars, charIndex, charCount) : chars;
        int start = pendingHigh != 0 ? 0 : charIndex;
        int n = pendingHigh != 0 ? charCount + 1 : charCount;
        // Cleared before the check so that a flushing call hands a held surrogate to the core,
        // which sends an unpaired one to the fallback. Example: "a" plus U+D83D without flush
        // writes 'a' and keeps U+D83D; a following U+DE00 completes the pair.
        pendingHigh = 0;
        if (!flush && n > 0 && Character.isHighSurrogate(all[start + n - 1])) {
            pendingHigh = all[start + n - 1];
            n--;
        }
        return core.getBytes(all, start, n, bytes, byteIndex);
    }

    @Override
    public void reset() {
        pendingHigh = 0;
        super.reset();
    }
}
