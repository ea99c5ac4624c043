package com.aspose.page.internal.postscript;

/**
 * Tells whether diagnostic output is on: it follows the debug setting of the conversion.
 */
public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return PsInterpreter.isDebugEnabled();
    }
}
