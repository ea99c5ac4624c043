package com.aspose.page.internal.aps;

/**
 * Receives warning and error messages as plain strings.
 */
interface MessageSink
{
    void warning(String message);

    void error(String message);
}
