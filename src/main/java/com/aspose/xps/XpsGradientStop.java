package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

import java.awt.Color;

/**
 * Class incapsulating GradientStop element. This element is used to describe the color at a
 * particular location of a gradient brush.
 */
public final class XpsGradientStop extends XpsObject
{
    private XpsColor color;
    private float offset;

    XpsGradientStop(XpsResourceManager context, XpsColor color, float offset)
    {
        super(context);
        this.color = color;
        this.offset = offset;
    }

    XpsGradientStop(Color color, float offset)
    {
        this(null, new XpsRgbColor(color), offset);
    }

    XpsGradientStop(XmlElement element, XpsResourceManager context)
    {
        this(context, XpsColor.parse(context, XpsGeometryParser.getStringProperty(element, "Color", true)),
            XpsGeometryParser.getFloatProperty(element, "Offset", 0f, true));
    }

    /**
     * Returns the gradient stop color.
     */
    public XpsColor getColor()
    {
        return this.color;
    }

    /**
     * Returns the gradient offset.
     */
    public float getOffset()
    {
        return this.offset;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        return new XpsGradientStop(resourceManager, color, offset);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitGradientStop(this);
    }
}
