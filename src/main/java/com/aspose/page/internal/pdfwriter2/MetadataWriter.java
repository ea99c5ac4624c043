/*
 * Serialises StyleSettings as an RDF XML document with Dublin Core elements, encoded as UTF-8 into
 * a memory stream. The resulting text is written as a string inside a tag with id 77.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.StyleSettings;
import com.aspose.page.internal.codec2.XmlWriter;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.encoding.Utf8Encoding;
import com.aspose.page.internal.io.ByteStream;

/**
 * Class writes metadata tag in SWF format.
 *
 */
public class MetadataWriter extends WriterBase {

    public MetadataWriter(ExportContext output) {
        super(output);
    }

    public void writeMetadata(StyleSettings metadata) {
        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();
        String metaString = buildMetadataXml(metadata);
        getBitWriter().writeString(metaString);
        writer.endTag(77);
    }

    private static String buildMetadataXml(StyleSettings metadata) {

        ByteStream textStream2 = new ByteStream();
        try {
            CodePageEncoding textWriter = new Utf8Encoding(false);


            XmlWriter writer = new XmlWriter(textStream2, textWriter, false);

            writer.writeStartText("rdf:RDF");
            writer.writeAttributeEscaped("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
            writer.writeRawText("rdf:Description");
            writer.writeAttributeEscaped("rdf:about", "");
            writer.writeAttributeEscaped("xmlns:dc", "http://purl.org/dc/elements/1.1");

            writer.writeElementText("dc:format", "application/x-shockwave-flash");
            // The getters map as follows: description to title, keywords to description, name to
            // publisher, author to creator, and the getBorderBottom value in ISO 8601 form to
            // date.
            writer.writeElementText("dc:title", metadata.getDescription());
            writer.writeElementText("dc:description", metadata.getKeywords());
            writer.writeElementText("dc:publisher", metadata.getName());
            writer.writeElementText("dc:creator", metadata.getAuthor());
            writer.writeElementText("dc:date", metadata.getBorderBottom().toIso8601());

            writer.endElement();

            // flushAll comes before the bytes are read back with toArray, so it must stay ahead of
            // that call.
            writer.flushAll();

            return textWriter.getString(textStream2.toArray());
        } finally {
            if (textStream2 != null) {
                textStream2.close();
            }
        }
    }
}
