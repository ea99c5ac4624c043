package com.aspose.page.internal.streams;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * An error stream that passes output on to the given stream only in debug mode and drops it
 * otherwise.
 */
public class DebugErrorStream extends PrintStream {
    public DebugErrorStream(PrintStream target, boolean debug) {
        super(debug ? (OutputStream) target : new NullOutputStream(), true);
    }
}
