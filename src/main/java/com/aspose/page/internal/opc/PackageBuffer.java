package com.aspose.page.internal.opc;

import com.aspose.page.internal.io.MemoryStream;

/**
 * A growable in-memory buffer that encoded output is written to.
 */
public class PackageBuffer extends MemoryStream
{
    public PackageBuffer()
    {
        super();
    }

    /**
     * Returns a copy of the bytes written.
     */
    public byte[] toBytes()
    {
        return toArray();
    }
}
