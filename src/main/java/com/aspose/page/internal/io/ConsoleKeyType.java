package com.aspose.page.internal.io;

/**
 * The type under which the console special keys (Control+C, Control+Break) are registered.
 */
public final class ConsoleKeyType {
    private ConsoleKeyType() {
    }
}
