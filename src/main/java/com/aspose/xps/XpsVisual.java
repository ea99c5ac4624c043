package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.Iterator;

/**
 * Holder of the content element of a VisualBrush (the VisualBrush.Visual property).
 */
final class XpsVisual extends XpsElement
{
    XpsVisual(XpsResourceManager context)
    {
        super(context, ElementKind.COMPOSITE_ELEMENT);
    }

    /**
     * Reads the content element of a VisualBrush.Visual property element.
     */
    XpsVisual(XmlElement value, XpsResourceManager context)
    {
        this(context);
        XpsContentHandler handler = new XpsContentHandler();
        for (Iterator<XmlNode> it = value.iterator(); it.hasNext(); )
        {
            handler.handle(this, it.next());
        }
    }

    /**
     * The content element shown by the brush, or null when the property is empty.
     */
    XpsContentElement getContent()
    {
        return size() > 0 ? get(0) : null;
    }

    @Override
    XpsElement copyTo(boolean moveElements, XpsResourceManager resourceManager, XpsElement newParent, int newIndex)
    {
        XpsVisual copy = new XpsVisual(resourceManager);
        copy.copyChildren(this, moveElements);
        return copy;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        return copyTo(moveElements, resourceManager, null, -1);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        for (XpsContentElement child : this)
        {
            child.accept(visitor);
        }
    }
}
