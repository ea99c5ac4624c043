package com.aspose.page.internal.font3;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;

/**
 * Walks the entries of a ZIP archive and opens their data in memory.
 */
public class ZipEntryCursor extends ZipArchiveReader
{
    public ZipEntryCursor(BaseStream stream)
    {
        super(stream);
    }

    public String getName()
    {
        return getEntryName();
    }

    /**
     * Reads the data of the current entry into a new stream, positioned at its start.
     */
    public ByteStream openEntry()
    {
        ByteStream data = new ByteStream();
        readEntry(data);
        data.setPosition(0L);
        return data;
    }
}
