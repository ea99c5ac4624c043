package com.aspose.page.internal.jpegscan;

/**
 * The bits of entropy-coded data read ahead and not yet used: a buffer holding them in its low
 * bitsLeft bits, and the restart interval they were read in.
 */
public class BitState {
    int buffer;
    int bitsLeft;
    int interval;

    public void copyTo(BitState target) {
        target.buffer = buffer;
        target.bitsLeft = bitsLeft;
        target.interval = interval;
    }
}
