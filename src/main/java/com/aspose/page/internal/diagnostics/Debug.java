package com.aspose.page.internal.diagnostics;

/**
 * Debug checks in the manner of System.Diagnostics.Debug: an assertion is checked only when the
 * JVM runs with assertions enabled (-ea) and throws AssertionError when it fails.
 */
public final class Debug {

    private Debug() {
    }

    public static void assertTrue(boolean condition) {
        assert condition : "Debug assertion failed.";
    }

    public static void assertTrue(boolean condition, String message) {
        assert condition : message;
    }
}
