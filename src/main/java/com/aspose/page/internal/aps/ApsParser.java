/*
 * Reads an APS stream in two passes over the same BaseStream. First it saves the stream position
 * and scans for Resource elements, decodes their text from Base64 and hands each one with a
 * numeric Id to the writer. This pass runs only when the writer is an ApsResourceWriter. It then
 * restores the position and replays element starts, ends and text to the writer. In either pass a
 * RuntimeException is reported to the listener by its message, then rethrown.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ByteConverter;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.xml.TokenReader;
import com.aspose.page.internal.xml.TokenStream;

/*
 * Класс-парсер APS-файла, который занимается созданием
 * внутреннего представления элементов и заполнением данными.
 */
class ApsParser
{
    /**
     * Must be set before parse; the document pass calls it without a null check.
     */
    private ApsWriter visitor;
    /**
     * Optional; when it is null, errors are only rethrown.
     */
    private ParseListener listener;

    public void setListener(ParseListener listener)
    {
        this.listener = listener;
    }

    public void setWriter(ApsWriter writer)
    {
        visitor = writer;
    }

    private static final String APS_ELEMENT = "Aps";
    private static final String RESOURCES_ELEMENT = "Resources";
    private static final String RESOURCE_ELEMENT = "Resource";

    public void parse(BaseStream stream)
    {
        // Сначала считываются ресурсы, затем документ разбирается
        // повторно с исходной позиции потока.
        long cp = stream.getPosition();
        // Each pass gets its own TokenReader; the stream must support setPosition so the second
        // pass starts where the first began.
        parseResources(new TokenReader(stream));
        stream.setPosition(cp);
        parseDocument(new TokenReader(stream));
    }


    private void parseResources(TokenStream reader)
    {
        // When the cast yields null, the resource pass is skipped and only the document pass runs.
        ApsResourceWriter resourceVisitor = CastHelper.cast(visitor, ApsResourceWriter.class);
        if (resourceVisitor == null)
            return;

        try
        {
            // resourceId is -1 while no Resource with a numeric Id is open; data keeps the last
            // decoded text.
            int resourceId = -1;
            byte[] data = null;

            while (reader.hasNext())
            {
                switch (reader.getNodeType())
                {
                    // Текст
                    case 3:
                        // Text is decoded wherever it occurs, but bytes are written only if they
                        // are current at a Resource end tag.
                        data = ByteConverter.fromBase64String(reader.getValue());
                        break;

                    // Начало элемента
                    case 1:
                        String elementName = reader.getName();
                        if (APS_ELEMENT.equals(elementName))
                        {
                            // At the Aps start tag, the pass ends unless the reader, once
                            // advanced, stands on a Resources element.
                            if (reader.hasNext() && !reader.isAtElement(RESOURCES_ELEMENT))
                                return;
                        }
                        else if (RESOURCE_ELEMENT.equals(elementName))
                        {
                            int[] localresourceId = new int[]{resourceId};
                            // tryParse returns the parsed number through the one-element array;
                            // the value read is the reader's current one after hasAttribute.
                            boolean isNumber = reader.hasAttribute("Id") &&
                                Int32Utils.tryParse(reader.getValue(), localresourceId);
                            resourceId = localresourceId[0];

                            // Если не удалось извлечь id ресурса, то данные
                            // этого ресурса не сохраняются.
                            if (!isNumber)
                                resourceId = -1;
                            else
                                data = null;
                        }

                        break;

                    // Конец элемента
                    case 15:
                        String closeElementName = reader.getName();
                        // The closing Resources tag ends the pass. A closing Resource tag writes
                        // only if both Id and data are valid; for example, Id 7 followed by text
                        // writes id 7 with the decoded bytes.
                        if (RESOURCES_ELEMENT.equals(closeElementName))
                            return;

                        else if (RESOURCE_ELEMENT.equals(closeElementName) && resourceId != -1
                            && data != null)
                            resourceVisitor.writeResource(resourceId, data);

                        break;
                }
            }
        }
        // В случае возникновения исключительной ситуации ее сообщение
        // передается подписчику, после чего она выбрасывается повторно.
        catch (RuntimeException e)
        {
            if (listener != null)
                listener.onError(e.getMessage());

            throw e;
        }
    }

    /**
     * Called by parse with a fresh reader after the resource pass; the writer must already be set.
     */
    public void parseDocument(TokenReader reader)
    {
        try
        {
            while (reader.hasNext())
            {
                switch (reader.getNodeType())
                {
                    // Начало элемента
                    case 1:
                        parseElement(reader);
                        break;

                    // Текст
                    case 3:
                        visitor.writeText(reader.getValue());
                        // Rechecks the node type after the text is written and handles a start or
                        // end tag found there; if the reader is still on the text, neither branch
                        // runs.
                        if (reader.getNodeType() == 1)
                            parseElement(reader);
                        if (reader.getNodeType() == 15)
                            parseEndElement(reader);

                        break;

                    // Type 13 values are sent on as text, like type 3, but without the follow-up
                    // checks.
                    case 13:
                        visitor.writeText(reader.getValue());
                        break;

                    // Конец элемента
                    case 15:
                        parseEndElement(reader);
                        break;
                }
            }
        }
        // В случае возникновения исключительной ситуации ее сообщение
        // передается подписчику, после чего она выбрасывается повторно.
        catch (RuntimeException e)
        {
            if (listener != null)
                listener.onError(e.getMessage());

            throw e;
        }
    }

    private String parseElement(TokenReader reader)
    {
        String nodeName = reader.getName();
        // The Aps start tag calls endAps, which clears any root the writer holds; every other
        // start tag goes to beginElement.
        if (APS_ELEMENT.equals(nodeName))
        {
            visitor.endAps();
        }
        else
        {
            visitor.beginElement(reader);
        }

        // An empty element has no separate end-tag node, so its end event is raised at once.
        if (reader.isEmptyElement())
            return parseEndElement(reader);

        // The Resources subtree is skipped in this pass, since parseResources reads it;
        // beginElement has already been called for it.
        if (RESOURCES_ELEMENT.equals(nodeName))
            reader.skip();

        return nodeName;
    }

    private String parseEndElement(TokenReader reader)
    {
        String nodeName = reader.getName();
        // The closing Aps tag calls beginAps, where ApsArchiveWriter captures the root; every
        // other end tag goes to endElement.
        if (APS_ELEMENT.equals(nodeName))
        {
            visitor.beginAps();
        }
        else
        {
            visitor.endElement(reader);
        }

        return nodeName;
    }
}
