package com.aspose.page.internal.raster;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.StreamException;

import java.io.File;
import java.io.IOException;

/**
 * Where pixel caches keep their pixels: mode 0 in memory, mode 1 in temporary files.
 */
public final class CacheStorage {
    private static int storageMode;

    private CacheStorage() {
    }

    public static int getStorageMode() {
        return storageMode;
    }

    public static void setStorageMode(int value) {
        storageMode = value;
    }

    /** A read-write stream of length bytes over a temporary file, deleted when the process ends. */
    public static BaseStream createStream(int length) {
        try {
            File file = File.createTempFile("pixelcache", ".tmp");
            file.deleteOnExit();
            FileStream stream = new FileStream(file.getPath(), 2);
            stream.setLength(length);
            return stream;
        } catch (IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
    }
}
