package com.aspose.page.internal.resources;

/**
 * The message texts of error codes: a message naming the code in hexadecimal, to which the
 * exception's arguments are appended by its own formatting.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String lookup(int errorCode) {
        return String.format("Error 0x%08X.", errorCode);
    }
}
