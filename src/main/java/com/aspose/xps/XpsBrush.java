package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.Iterator;

/**
 * Class incapsulating common features of all brushes.
 */
public abstract class XpsBrush extends XpsObject
{
    private float opacity = 1f;

    XpsBrush(XpsResourceManager context)
    {
        super(context);
    }

    /**
     * Reads a brush: an attribute holding a color gives a solid color brush; an element is either
     * a brush element or a property element holding one.
     */
    static XpsBrush create(XmlNode value, XpsResourceManager context)
    {
        if (!(value instanceof XmlElement))
        {
            return new XpsSolidColorBrush(context, XpsColor.parse(context, value.getValue()));
        }

        XmlElement element = (XmlElement)value;
        if (element.getLocalName().endsWith("Brush"))
        {
            return read(element, context);
        }
        for (Iterator<XmlNode> it = element.iterator(); it.hasNext(); )
        {
            XmlNode child = it.next();
            if (child instanceof XmlElement)
            {
                return read((XmlElement)child, context);
            }
        }
        throw new IllegalArgumentException("Invalid brush definition: " + value.getName() + ".");
    }

    private static XpsBrush read(XmlElement element, XpsResourceManager context)
    {
        XpsBrush brush;
        String name = element.getLocalName();
        if ("SolidColorBrush".equals(name))
        {
            brush = new XpsSolidColorBrush(context, XpsColor.parse(context, XpsGeometryParser.getStringProperty(element, "Color", true)));
        }
        else if ("LinearGradientBrush".equals(name))
        {
            brush = new XpsLinearGradientBrush(context, XpsGeometryParser.getPointProperty(element, "StartPoint", true), XpsGeometryParser.getPointProperty(element, "EndPoint", true));
        }
        else if ("RadialGradientBrush".equals(name))
        {
            brush = new XpsRadialGradientBrush(context, XpsGeometryParser.getPointProperty(element, "Center", true), XpsGeometryParser.getPointProperty(element, "GradientOrigin", true),
                XpsGeometryParser.getFloatProperty(element, "RadiusX", 0f, true), XpsGeometryParser.getFloatProperty(element, "RadiusY", 0f, true));
        }
        else if ("ImageBrush".equals(name))
        {
            brush = XpsImageBrush.read(element, context);
        }
        else if ("VisualBrush".equals(name))
        {
            brush = XpsVisualBrush.read(element, context);
        }
        else
        {
            throw new IllegalArgumentException("Invalid brush definition: " + name + ".");
        }
        brush.opacity = XpsGeometryParser.getFloatProperty(element, "Opacity", 1f);
        brush.readProperties(element);
        return brush;
    }

    /**
     * Reads the attributes and property elements specific to the brush type.
     */
    void readProperties(XmlElement element)
    {
    }

    /**
     * Reads the Transform property of a brush element, given as attribute or property element.
     */
    XpsMatrix readTransform(XmlElement element)
    {
        XmlNode value = XpsGeometryParser.resolveReference(context, element, "Transform");
        if (value == null)
        {
            return null;
        }
        if (!(value instanceof XmlElement) && value.getValue().contains("StaticResource"))
        {
            String text = value.getValue();
            XpsObject resource = context.findResource(null, text.substring(text.indexOf("StaticResource") + 14).replace("}", "").trim());
            return resource instanceof XpsMatrix ? (XpsMatrix)resource : null;
        }
        return new XpsMatrix(value, context);
    }

    /**
     * Returns value of opacity of the brush.
     */
    public float getOpacity()
    {
        return this.opacity;
    }

    /**
     * Sets value of opacity of the brush.
     */
    public void setOpacity(float value)
    {
        this.opacity = Math.max(0f, Math.min(1f, value));
    }

    /**
     * Copies the opacity of source into this brush and returns this brush.
     */
    <T extends XpsBrush> T copyBrush(T copy)
    {
        ((XpsBrush)copy).opacity = this.opacity;
        return copy;
    }
}
