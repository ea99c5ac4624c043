/*
 * Exposes a stream as a lazy sequence of bits, reading one byte at a time when its eight bits are
 * used up. Every iterator reads from the same stream, so bits consumed by one iterator are not
 * seen by another.
 */
package com.aspose.page.internal.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The bits of a stream, most significant bit of each byte first.
 */
public class BitSequence implements Iterable<Boolean> {
    private final InputStream stream;

    public BitSequence(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public Iterator<Boolean> iterator() {
        return new Iterator<Boolean>() {
            private int current;
            // A value of -1 means no byte is loaded, so the first hasNext call reads one.
            private int bit = -1;

            @Override
            public boolean hasNext() {
                if (bit < 0) {
                    try {
                        current = stream.read();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    // A negative read marks end of stream, and bit stays -1, so later calls try to
                    // read again.
                    if (current < 0) {
                        return false;
                    }
                    bit = 7;
                }
                return true;
            }

            @Override
            public Boolean next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Bits go from position 7 down to 0, so the byte 0b10100000 yields true, false,
                // true, then five falses.
                boolean value = ((current >> bit) & 1) != 0;
                bit--;
                return Boolean.valueOf(value);
            }
        };
    }
}
