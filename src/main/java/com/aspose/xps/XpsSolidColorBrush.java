/*
 * Paints a single color held as given; an AWT color is wrapped as an sRGB XpsRgbColor, and copies
 * pass through copyBrush.
 */
package com.aspose.xps;

import java.awt.Color;

/**
 * Class incapsulating SolidColorBrush property of fill-like property.
 */
public final class XpsSolidColorBrush extends XpsBrush
{
    private XpsColor color;

    XpsSolidColorBrush(XpsResourceManager context, XpsColor color)
    {
        super(context);
        // The color is kept by reference, not copied.
        this.color = color;
    }

    XpsSolidColorBrush(XpsResourceManager context, Color color)
    {
        this(context, new XpsRgbColor(color));
    }

    /**
     * Returns color of the brush.
     */
    public XpsColor getColor()
    {
        return this.color;
    }

    /**
     * Sets color of the brush.
     */
    public void setColor(XpsColor value)
    {
        this.color = value;
    }

    @Override
    XpsObject copyUnsupported(boolean moveElements, XpsResourceManager resourceManager)
    {
        // The copy shares this brush's color object under the new resource manager.
        return copyBrush(new XpsSolidColorBrush(resourceManager, color));
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitSolidColorBrush(this);
    }
}
