/*
 * Builds a VisualBrush from XML or from code and keeps its content in a one-slot holder that the
 * context's path resolver reads and replaces. The content is wrapped in an XpsVisual, and
 * getVisual returns that wrapper's first element. A copy clones the wrapper, and a visit brackets
 * the content between the visitor's begin and end calls for the brush.
 */
package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.awt.geom.Rectangle2D;

/**
 * Class incapsulating VisualBrush property element. This element is used to fill a region with a
 * drawing.
 */
public final class XpsVisualBrush extends XpsTilingBrush
{
    /**
     * A one-element array, so replaceProperty can swap the slot in place; the slot stays null
     * while the brush has no visual.
     */
    @SuppressWarnings("unchecked")
    private final XpsKeyedValue<XpsVisual>[] visual = new XpsKeyedValue[1];

    XpsVisualBrush(XpsResourceManager context, XpsContentElement visual, Rectangle2D viewbox, Rectangle2D viewport)
    {
        super(context, viewbox, viewport);
        if (visual != null)
        {
            setVisual(visual);
        }
    }

    static XpsVisualBrush read(XmlElement element, XpsResourceManager context)
    {
        XpsVisualBrush brush = new XpsVisualBrush(context, null, XpsGeometryParser.getRectProperty(element, "Viewbox", true),
            XpsGeometryParser.getRectProperty(element, "Viewport", true));
        // The Visual property may be an inline element or a text reference.
        XmlNode value = XpsGeometryParser.resolveReference(context, element, "Visual");
        if (value instanceof XmlElement)
        {
            // An inline element is stored straight into the slot, without going through
            // replaceProperty.
            brush.visual[0] = new XpsKeyedValue<XpsVisual>("Visual", new XpsVisual((XmlElement)value, context));
        }
        else if (value != null && value.getValue().contains("StaticResource"))
        {
            String text = value.getValue();
            // Takes the key after the 14-letter marker, e.g. "{StaticResource Foo}" gives "Foo"; a
            // missing resource, or one that is not a content element, leaves no visual.
            XpsObject resource = context.findResource(null, text.substring(text.indexOf("StaticResource") + 14).replace("}", "").trim());
            if (resource instanceof XpsContentElement)
            {
                brush.setVisual((XpsContentElement)resource);
            }
        }
        return brush;
    }

    /**
     * Returns the visual element of the brush.
     */
    public XpsContentElement getVisual()
    {
        XpsVisual holder = context.pathResolver.unwrapValue(visual[0]);
        return holder == null ? null : holder.getContent();
    }

    /**
     * Sets the visual element of the brush; an element that belongs elsewhere is copied.
     */
    public void setVisual(XpsContentElement value)
    {
        // A null value leaves the holder null, which clears the property.
        XpsVisual holder = null;
        if (value != null)
        {
            holder = new XpsVisual(context);
            holder.add(value);
        }
        context.pathResolver.replaceProperty(this, visual, "Visual", holder);
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsVisualBrush copy = new XpsVisualBrush(resourceManager, null, getViewbox(), getViewport());
        if (visual[0] != null)
        {
            // The slot is filled directly, with the holder cloned for the new resource manager.
            copy.visual[0] = new XpsKeyedValue<XpsVisual>("Visual", visual[0].getValue().<XpsVisual>cloneFor(moveElements, resourceManager));
        }
        return copyTiling(copy, moveElements, resourceManager);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitVisualBrush(this);
        XpsContentElement.acceptProperty(visual[0], visitor);
        visitor.endVisualBrush(this);
    }
}
