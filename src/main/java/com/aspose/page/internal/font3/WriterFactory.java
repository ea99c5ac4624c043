package com.aspose.page.internal.font3;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.writers.TextWriter;
import com.aspose.page.internal.xml.XmlDocument;

/**
 * Creates the writers of XML markup.
 */
public final class WriterFactory
{
    private WriterFactory()
    {
    }

    /**
     * Creates a markup writer into the stream in the encoding.
     */
    public static TextWriter createWriter(BaseStream stream, CodePageEncoding encoding)
    {
        return new TextWriter(stream, encoding);
    }

    /**
     * Writes the document into the stream.
     */
    public static void writeTo(XmlDocument document, BaseStream stream)
    {
        document.save(stream);
    }
}
