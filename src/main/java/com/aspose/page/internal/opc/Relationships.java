package com.aspose.page.internal.opc;

import com.aspose.page.internal.io.MemoryStream;

/**
 * The content of a part held in memory, assembled from its pieces or copied from the part's
 * stream.
 */
public class Relationships extends MemoryStream
{
    public Relationships()
    {
        super();
    }

    public Relationships(int capacity)
    {
        super(capacity);
    }
}
