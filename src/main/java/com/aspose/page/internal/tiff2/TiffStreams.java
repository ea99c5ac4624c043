package com.aspose.page.internal.tiff2;

import com.aspose.page.internal.io.BaseStream;

/**
 * Creates the readers of TIFF files.
 */
public final class TiffStreams {
    private TiffStreams() {
    }

    /** A reader of stream in the byte order given by its mark: 0x4949 ("II") or 0x4D4D ("MM"). */
    public static TiffStream create(BaseStream stream, int byteOrder) {
        return new TiffStream(stream, byteOrder == 0x4949);
    }
}
