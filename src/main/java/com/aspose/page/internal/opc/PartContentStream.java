package com.aspose.page.internal.opc;

import com.aspose.page.internal.io.MemoryStream;

/**
 * The content of a part held in memory, assembled from its pieces or copied from the part's
 * stream.
 */
public class PartContentStream extends MemoryStream
{
    public PartContentStream()
    {
        super();
    }

    public PartContentStream(int capacity)
    {
        super(capacity);
    }
}
