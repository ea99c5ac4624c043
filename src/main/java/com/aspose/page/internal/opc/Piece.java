package com.aspose.page.internal.opc;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.MemoryStream;

/**
 * One ZIP item of a package: a whole part, or one piece of an interleaved part
 * ("/name/[n].piece", the last one "/name/[n].last.piece").
 */
public class Piece
{
    private final PiecePartName partName;
    private BaseStream stream = new MemoryStream();

    public Piece(String name)
    {
        this.partName = new PiecePartName(name);
    }

    public PiecePartName getPartName()
    {
        return partName;
    }

    public BaseStream getStream()
    {
        return stream;
    }

    public void close()
    {
        if (stream != null)
        {
            stream.close();
        }
        stream = null;
    }
}
