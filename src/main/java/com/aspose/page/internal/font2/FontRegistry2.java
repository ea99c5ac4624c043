package com.aspose.page.internal.font2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the bytes of font data whose parsers have been released after loading.
 */
final class FontRegistry2 {
    private static final AtomicLong released = new AtomicLong();

    private FontRegistry2() {
    }

    /** Records that a parser that read length bytes was released. */
    static void release(long length) {
        released.addAndGet(length);
    }

    static long getReleased() {
        return released.get();
    }
}
