package com.aspose.page.internal.io;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Writes log lines to a stream in UTF-8.
 */
public class LogWriter extends RequestWriter {
    public LogWriter(BaseStream stream) {
        super(stream, CodePageEncoding.getUtf8Unmarked());
    }

    /**
     * Writes the text and a line terminator.
     */
    public void writeLine(String value) {
        println(value);
    }
}
