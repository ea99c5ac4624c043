package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

/**
 * Class incapsulating Path element. This element is the sole means of adding vector graphics and
 * images to a fixed page.
 */
public final class XpsPath extends XpsContentElement
{
    @SuppressWarnings("unchecked")
    private final XpsKeyedValue<XpsPathGeometry>[] data = new XpsKeyedValue[1];
    @SuppressWarnings("unchecked")
    private final XpsKeyedValue<XpsBrush>[] fill = new XpsKeyedValue[1];
    @SuppressWarnings("unchecked")
    private final XpsKeyedValue<XpsBrush>[] stroke = new XpsKeyedValue[1];
    /**
     * The Data attribute text when it refers to a resource ("{StaticResource ...}").
     */
    private String dataReference;
    private float[] strokeDashArray;
    private XpsDashCap strokeDashCap = XpsDashCap.Flat;
    private float strokeDashOffset;
    private XpsLineCap strokeStartLineCap = XpsLineCap.Flat;
    private XpsLineCap strokeEndLineCap = XpsLineCap.Flat;
    private XpsLineJoin strokeLineJoin = XpsLineJoin.Miter;
    private float strokeMiterLimit = 10f;
    private float strokeThickness = 1f;

    XpsPath(XpsResourceManager context, XpsPathGeometry data)
    {
        super(context, ElementKind.SIMPLE_ELEMENT);
        if (data != null)
        {
            setData(data);
        }
    }

    /**
     * Reads a Path element and attaches it to the parent.
     */
    XpsPath(XmlElement element, XpsElement parent, int index)
    {
        super(element, parent, index, ElementKind.SIMPLE_ELEMENT);
        String dataText = XpsGeometryParser.getStringProperty(element, "Data");
        if (dataText.startsWith("{"))
        {
            this.dataReference = dataText;
        }
        context.pathResolver.resolveProperty(this, element, data, "Data");
        context.pathResolver.resolveProperty(this, element, fill, "Fill");
        context.pathResolver.resolveProperty(this, element, stroke, "Stroke");
        this.strokeDashArray = XpsGeometryParser.getFloatArrayProperty(element, "StrokeDashArray");
        this.strokeDashCap = parseEnum(XpsDashCap.class, element, "StrokeDashCap", XpsDashCap.Flat);
        this.strokeDashOffset = XpsGeometryParser.getFloatProperty(element, "StrokeDashOffset");
        this.strokeStartLineCap = parseEnum(XpsLineCap.class, element, "StrokeStartLineCap", XpsLineCap.Flat);
        this.strokeEndLineCap = parseEnum(XpsLineCap.class, element, "StrokeEndLineCap", XpsLineCap.Flat);
        this.strokeLineJoin = parseEnum(XpsLineJoin.class, element, "StrokeLineJoin", XpsLineJoin.Miter);
        this.strokeMiterLimit = XpsGeometryParser.getFloatProperty(element, "StrokeMiterLimit", 10f);
        this.strokeThickness = XpsGeometryParser.getFloatProperty(element, "StrokeThickness", 1f);
    }

    static <E extends Enum<E>> E parseEnum(Class<E> type, XmlElement element, String name, E defaultValue)
    {
        String value = XpsGeometryParser.getStringProperty(element, name);
        if (value.length() == 0)
        {
            return defaultValue;
        }
        try
        {
            return Enum.valueOf(type, value.trim());
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentException("Invalid value. Object: " + element.getName() + ", attribute: " + name + ".");
        }
    }

    /**
     * Returns the geometry of the path.
     */
    public XpsPathGeometry getData()
    {
        return context.pathResolver.unwrapValue(data[0]);
    }

    /**
     * Sets the geometry of the path.
     */
    public void setData(XpsPathGeometry value)
    {
        this.dataReference = null;
        context.pathResolver.replaceProperty(this, data, "Data", value);
    }

    String getDataReference()
    {
        return this.dataReference;
    }

    /**
     * Returns the brush used to paint the geometry specified by the Data property of the path.
     */
    public XpsBrush getFill()
    {
        return context.pathResolver.unwrapValue(fill[0]);
    }

    /**
     * Sets the brush used to paint the geometry of the path.
     */
    public void setFill(XpsBrush value)
    {
        context.pathResolver.replaceProperty(this, fill, "Fill", value);
    }

    /**
     * Returns the brush used to draw the stroke.
     */
    public XpsBrush getStroke()
    {
        return context.pathResolver.unwrapValue(stroke[0]);
    }

    /**
     * Sets the brush used to draw the stroke.
     */
    public void setStroke(XpsBrush value)
    {
        context.pathResolver.replaceProperty(this, stroke, "Stroke", value);
    }

    /**
     * Returns the array specifying the length of dashes and gaps of the outline stroke.
     */
    public float[] getStrokeDashArray()
    {
        return this.strokeDashArray;
    }

    /**
     * Sets the array specifying the length of dashes and gaps of the outline stroke.
     */
    public void setStrokeDashArray(float[] value)
    {
        this.strokeDashArray = value == null ? null : value.clone();
    }

    /**
     * Returns the value specifying how the ends of each dash are drawn.
     */
    public XpsDashCap getStrokeDashCap()
    {
        return this.strokeDashCap;
    }

    /**
     * Sets the value specifying how the ends of each dash are drawn.
     */
    public void setStrokeDashCap(XpsDashCap value)
    {
        this.strokeDashCap = value;
    }

    /**
     * Returns the start point for repeating the dash array pattern.
     */
    public float getStrokeDashOffset()
    {
        return this.strokeDashOffset;
    }

    /**
     * Sets the start point for repeating the dash array pattern.
     */
    public void setStrokeDashOffset(float value)
    {
        this.strokeDashOffset = value;
    }

    /**
     * Returns the value defining the shape of the start of the first dash in a stroke.
     */
    public XpsLineCap getStrokeStartLineCap()
    {
        return this.strokeStartLineCap;
    }

    /**
     * Sets the value defining the shape of the start of the first dash in a stroke.
     */
    public void setStrokeStartLineCap(XpsLineCap value)
    {
        this.strokeStartLineCap = value;
    }

    /**
     * Returns the value defining the shape of the end of the last dash in a stroke.
     */
    public XpsLineCap getStrokeEndLineCap()
    {
        return this.strokeEndLineCap;
    }

    /**
     * Sets the value defining the shape of the end of the last dash in a stroke.
     */
    public void setStrokeEndLineCap(XpsLineCap value)
    {
        this.strokeEndLineCap = value;
    }

    /**
     * Returns the value specifying how a stroke is drawn at a corner of a path.
     */
    public XpsLineJoin getStrokeLineJoin()
    {
        return this.strokeLineJoin;
    }

    /**
     * Sets the value specifying how a stroke is drawn at a corner of a path.
     */
    public void setStrokeLineJoin(XpsLineJoin value)
    {
        this.strokeLineJoin = value;
    }

    /**
     * Returns the ratio between the maximum miter length and half of the stroke thickness.
     */
    public float getStrokeMiterLimit()
    {
        return this.strokeMiterLimit;
    }

    /**
     * Sets the ratio between the maximum miter length and half of the stroke thickness.
     */
    public void setStrokeMiterLimit(float value)
    {
        this.strokeMiterLimit = value;
    }

    /**
     * Returns the thickness of a stroke, in units of the effective coordinate space.
     */
    public float getStrokeThickness()
    {
        return this.strokeThickness;
    }

    /**
     * Sets the thickness of a stroke.
     */
    public void setStrokeThickness(float value)
    {
        this.strokeThickness = value;
    }

    @Override
    XpsElement cloneElement(boolean deep, XpsResourceManager resourceManager, XpsElement newParent, int newOrder)
    {
        XpsPath copy = new XpsPath(resourceManager, null);
        copy.copyProperties(this, deep);
        copy.dataReference = dataReference;
        copy.setData(copyValue(getData(), deep, resourceManager));
        copy.setFill(copyValue(getFill(), deep, resourceManager));
        copy.setStroke(copyValue(getStroke(), deep, resourceManager));
        copy.strokeDashArray = strokeDashArray == null ? null : strokeDashArray.clone();
        copy.strokeDashCap = strokeDashCap;
        copy.strokeDashOffset = strokeDashOffset;
        copy.strokeStartLineCap = strokeStartLineCap;
        copy.strokeEndLineCap = strokeEndLineCap;
        copy.strokeLineJoin = strokeLineJoin;
        copy.strokeMiterLimit = strokeMiterLimit;
        copy.strokeThickness = strokeThickness;
        return attachCopy(copy, newParent, newOrder);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        if (!visitor.visitPath(this))
        {
            return;
        }
        acceptProperties(visitor);
        if (dataReference == null)
        {
            acceptProperty(data[0], visitor);
        }
        acceptProperty(fill[0], visitor);
        acceptProperty(stroke[0], visitor);
        visitor.endPath(this);
    }

    @Override
    void releaseChildren()
    {
        super.releaseChildren();
        releaseProperty(data);
        releaseProperty(fill);
        releaseProperty(stroke);
    }
}
