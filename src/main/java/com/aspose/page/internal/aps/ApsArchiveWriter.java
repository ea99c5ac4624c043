/*
 * Turns parse events into calls on an ElementReader. An element start pushes the element's name
 * and attributes, and passes a codec too when the reader finds one by that name. An element end
 * pops, text is appended, and resource bytes go into the reader's resource store. getStream gives
 * the root captured by beginAps, or null before that and after endAps.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.appearancexml.ElementCodec;
import com.aspose.page.internal.appearancexml.ElementReader;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.xml.TokenReader;

/*
 * Класс строит дерево элементов
 * по событиям разбора APS-потока.
 */
class ApsArchiveWriter implements ApsResourceWriter, Disposable
{
    private ElementReader archive;
    private Element2 stream;

    public ApsArchiveWriter(ElementReader archive)
    {
        this.archive = archive;
    }

    public Element2 getStream()
    {
        return stream;
    }

    @Override
    public void endAps()
    {
        stream = null;
    }

    @Override
    public void beginAps()
    {
        // ApsParser calls this at the closing Aps tag, so getStream returns a root only after that
        // tag has been reached.
        stream = archive.getRootElement();
    }

    @Override
    public void beginElement(TokenReader token)
    {
        String elementName = token.getName();
        ElementCodec codec = archive.findHandlerByName(elementName);
        AttributeMap attributes = readAttributes(token);

        if (codec != null)
            archive.pushElement(elementName, attributes, codec);
        else
            archive.pushElement(elementName, attributes);
    }

    @Override
    public void endElement(TokenReader token)
    {
        archive.popElement();
    }

    @Override
    public void writeText(String text)
    {
        archive.addText(text);
    }

    @Override
    public void writeResource(int id, byte[] data)
    {
        archive.getResourceStore().put(id, data);
    }

    private AttributeMap readAttributes(TokenReader token)
    {
        AttributeMap attributes = new AttributeMap();
        // Reads every attribute of the current element; if a name repeats, the later value
        // replaces the earlier one in the map.
        while (token.moveToNextAttribute())
        {
            attributes.put(new Attribute(token.getName(), token.getValue()));
        }

        // Called after the attribute loop and before the parser checks isEmptyElement on the same
        // reader.
        token.moveToContent();
        return attributes;
    }

    @Override
    public void dispose()
    {
        // ApsSerializer.read calls this in its finally block, after it has already taken
        // getStream.
        archive.dispose();
    }
}
