package com.aspose.page.internal.postscript;

/**
 * Tells whether diagnostic output is on: it follows the debug setting of the conversion.
 */
public final class DebugSettings {

    private DebugSettings() {
    }

    public static boolean isVerbose() {
        return PsInterpreter.isDebugEnabled();
    }
}
