/*
 * Supplies font bytes from a file path and holds no open handle between calls. openStream gives a
 * new file stream for reading in order, getStreamInfo loads the whole file into a memory stream so
 * it can be sought, and getStreamLength asks the file system for the size. I/O failures come back
 * as FontException with the path and the cause's message, and getState returns a fresh source on
 * the same path.
 */
package com.aspose.page.internal.font2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Font data in a file, read from its path each time a stream is opened.
 */
public class PathStream extends AbstractStreamSource {
    private final String path;

    public PathStream(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public InputStream openStream() {
        try {
            // Each call opens a separate handle, so whoever takes the stream is the one who must
            // close it.
            return new FileInputStream(path);
        } catch (IOException e) {
            throw new FontException("Cannot open font file " + path + ": " + e.getMessage());
        }
    }

    /** The whole file in a seekable memory stream. */
    @Override
    com.aspose.page.internal.io.BaseStream getStreamInfo() {
        try {
            return new com.aspose.page.internal.io.MemoryStream(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            throw new FontException("Cannot read font file " + path + ": " + e.getMessage());
        }
    }

    @Override
    long getStreamLength() {
        // File.length gives 0 for a missing file instead of throwing, so a bad path shows up here
        // as an empty length.
        return new java.io.File(path).length();
    }

    @Override
    public Object getState() {
        return new PathStream(path);
    }
}
