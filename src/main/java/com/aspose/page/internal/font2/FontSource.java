package com.aspose.page.internal.font2;

import java.io.File;

import com.aspose.page.internal.io.FileInfo;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Describes the source of a font for loading and parsing operations.
 * <p>
 * It carries the font name, path, stream source, stream position
 * and byte size.
 * </p>
 */
public class FontSource extends FontSourceBase {
    private String name;
    private String path;
    private AbstractStreamSource streamSource;
    private long position;
    private long size;

    /**
     * Creates a font source with only a stream source (no name or path).
     *
     * @param streamSource the stream from which font data can be read
     */
    public FontSource(final AbstractStreamSource streamSource) {
        this(null, null, streamSource);
    }

    /**
     * Creates a font source with a path and a stream source.
     *
     * @param path the path associated with the font
     * @param streamSource the stream from which font data can be read
     */
    public FontSource(final String path, final AbstractStreamSource streamSource) {
        this(null, path, streamSource);
    }

    /**
     * Creates a font source with a path, stream source, and starting position.
     *
     * @param path the path associated with the font
     * @param streamSource the stream from which font data can be read
     * @param position the position of the font data
     */
    public FontSource(final String path, final AbstractStreamSource streamSource, final long position) {
        this(null, path, streamSource, position);
    }

    FontSource(FileInfo file) {
        this(file.getName(), StringFormatter.trim(file.getBaseName(), new char[] {}), new PathStream(file.getFullPath()), 0);
    }

    /**
     * Creates a font source from a {@link File}.
     * <p>
     * The name is the file name and the path is derived from the file name
     * without extension. The stream source is created from the file's absolute
     * path, and the byte size is obtained from the file itself if it exists.
     * </p>
     *
     * @param file the font file
     */
    public FontSource(File file) {
        this(file.getName(),
             StringFormatter.trim(Path.getFileNameWithoutExtension(file.getName()), new char[] {}),
             new PathStream(file.getAbsolutePath()),
             0,
             file.exists() ? file.length() : -1);
    }

    private FontSource(String name, String path, AbstractStreamSource streamSource) {
        this(name, path, streamSource, 0);
    }

    private FontSource(String name, String path, AbstractStreamSource streamSource, long position) {
        this(name, path, streamSource, position, -1);
    }

    private FontSource(
        String name,
        String path,
        AbstractStreamSource streamSource,
        long position,
        long size) {
        this.position = position;
        this.name = name != null ? StringFormatter.trim(name) : name;
        this.path = path != null ? StringFormatter.trim(path) : null;
        this.streamSource = streamSource;
        // -1 means unknown size: take it from the stream source when there is one
        this.size = (size != -1) ? size : ((streamSource != null) ? streamSource.getStreamLength() : size);
    }

    /**
     * Returns the name of the font.
     *
     * @return the font name, or {@code null} if not specified
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the path associated with the font.
     *
     * @return the path, or {@code null} if not specified
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the stream source providing access to the font data.
     *
     * @return the stream source, or {@code null} if not specified
     */
    public AbstractStreamSource getStreamSource() {
        return streamSource;
    }

    /**
     * Returns the position of the font data.
     *
     * @return the stream position
     */
    public long getPosition() {
        return position;
    }

    long getSize() {
        return size;
    }

    /**
     * The key telling this font apart from others at the same path: its name.
     */
    public String getKey() {
        return name;
    }
}
