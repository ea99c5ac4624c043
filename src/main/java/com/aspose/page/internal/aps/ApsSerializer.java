/*
 * Writes an Element2 tree to a stream as APS through ResourceSaver, passing on the dirty flag. It
 * reads a tree back by running ApsParser with an ApsArchiveWriter over a new ElementReader. The
 * listener, when set, gets the message of any parse error before that error is rethrown.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.appearancexml.ElementReader;
import com.aspose.page.internal.appearancexml.ResourceSaver;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ArgumentNullException;

/**
 * Запись дерева элементов в поток APS и чтение его из потока.
 */
public class ApsSerializer
{
    private ParseListener listener;

    public ParseListener getListener()
    {
        return listener;
    }

    public void setListener(ParseListener value)
    {
        listener = value;
    }

    public void write(BaseStream stream, Element2 root)
    {
        // Writes with dirty set to false.
        write(stream, root, false);
    }

    public void write(BaseStream stream, Element2 root, boolean dirty)
    {
        if (stream == null)
            throw new ArgumentNullException("stream");

        if (root == null)
            throw new ArgumentNullException("node");

        ResourceSaver writer = new ResourceSaver(stream);
        writer.setDirty(dirty);

        writer.openRoot().writeAps(root);
    }

    public Element2 read(BaseStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException("stream");

        ElementReader writer = new ElementReader();
        ApsArchiveWriter visitor = new ApsArchiveWriter(writer);
        try
        {
            final ApsParser parser = new ApsParser();
            parser.setListener(listener);
            parser.setWriter(visitor);
            parser.parse(stream);

            // Taken before the finally block disposes the visitor and its reader; it is null if no
            // closing Aps tag was reached.
            return visitor.getStream();
        }
        finally
        {
            if (visitor != null)
                visitor.dispose();
        }
    }
}
