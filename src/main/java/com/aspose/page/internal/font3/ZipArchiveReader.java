package com.aspose.page.internal.font3;

import com.aspose.page.internal.io.BaseStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the entries of a ZIP archive from a stream, one after the other.
 */
public class ZipArchiveReader
{
    private final ZipInputStream zip;
    private ZipEntry entry;

    public ZipArchiveReader(BaseStream stream)
    {
        this.zip = new ZipInputStream(stream.asInputStream());
    }

    /**
     * Moves to the next entry; false after the last one.
     */
    public boolean moveNext()
    {
        try
        {
            do
            {
                entry = zip.getNextEntry();
            }
            while (entry != null && entry.isDirectory());
            return entry != null;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Gets the name of the current entry.
     */
    public String getEntryName()
    {
        return entry == null ? null : entry.getName();
    }

    /**
     * Writes the data of the current entry into the stream.
     */
    public void readEntry(BaseStream target)
    {
        try
        {
            byte[] buffer = new byte[0x10000];
            int n;
            while ((n = zip.read(buffer, 0, buffer.length)) > 0)
            {
                target.write(buffer, 0, n);
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
