package com.aspose.page.internal.font3;

import com.aspose.page.internal.io.BaseStream;

/**
 * A ZIP archive written into a stream.
 */
public class ZipArchive extends ZipArchiveWriter
{
    public ZipArchive(BaseStream stream)
    {
        super(stream);
    }
}
