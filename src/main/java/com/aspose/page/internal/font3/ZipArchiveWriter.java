package com.aspose.page.internal.font3;

import com.aspose.page.internal.io.BaseStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a ZIP archive (deflated entries) into a stream, which stays open when the archive is finished.
 */
public class ZipArchiveWriter
{
    private final ZipOutputStream zip;

    public ZipArchiveWriter(BaseStream stream)
    {
        this.zip = new ZipOutputStream(stream.asOutputStream());
    }

    /**
     * Adds an entry with the data of the stream from its current position to its end.
     */
    public void addEntry(String name, BaseStream data)
    {
        try
        {
            zip.putNextEntry(new ZipEntry(name));
            byte[] buffer = new byte[0x10000];
            int n;
            while ((n = data.read(buffer, 0, buffer.length)) > 0)
            {
                zip.write(buffer, 0, n);
            }
            zip.closeEntry();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the central directory; the stream is flushed and left open.
     */
    public void finish()
    {
        try
        {
            zip.finish();
            zip.flush();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
