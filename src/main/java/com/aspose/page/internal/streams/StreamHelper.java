package com.aspose.page.internal.streams;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;

/**
 * Copies streams into memory.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    /**
     * Copies the rest of the stream into a new memory stream, positioned at its start.
     */
    public static BaseStream copyStream(BaseStream stream) {
        ByteStream copy = new ByteStream();
        stream.copyTo(copy);
        copy.setPosition(0);
        return copy;
    }

    /**
     * Reads the whole file into a new memory stream, positioned at its start.
     */
    public static BaseStream fromFileStream(FileStream stream) {
        stream.setPosition(0);
        return copyStream(stream);
    }
}
