package com.aspose.page.internal.codecs;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.imaging.ColorTable;
import com.aspose.page.internal.imaging.Palette;
import com.aspose.page.internal.raster.ImageSource;

/**
 * Recognizes and reads one kind of block of a GIF stream.
 */
public interface BlockOpener {
    /** Whether the block the reader stands at is of this opener's kind; it may read ahead. */
    boolean canOpen(StreamReader reader);

    /**
     * Reads the block the reader stands at, leaving the stream after it. defaultPalette is the
     * palette of images without their own colour table.
     */
    Block open(StreamReader reader, Palette defaultPalette);

    /** Reads the block the source stands at; globalColorTable is the stream's own table, if any. */
    default Block readBlock(ImageSource source, ColorTable globalColorTable) {
        return open(new StreamReader(source.getStream()), globalColorTable);
    }
}
