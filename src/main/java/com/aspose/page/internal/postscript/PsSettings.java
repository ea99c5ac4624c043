package com.aspose.page.internal.postscript;

/**
 * Tells whether diagnostic output is on: it follows the debug setting of the conversion.
 */
public final class PsSettings {

    private PsSettings() {
    }

    public static boolean isVerbose() {
        return PsInterpreter.isDebugEnabled();
    }
}
