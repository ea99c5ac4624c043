package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class incapsulating common features of LinerGradientBrush and RadialGradientBrush elements.
 */
public abstract class XpsGradientBrush extends XpsBrush implements ITransformable
{
    private final List<XpsGradientStop> gradientStops = new ArrayList<XpsGradientStop>();
    private XpsColorInterpolationMode colorInterpolationMode = XpsColorInterpolationMode.SRgbLinearInterpolation;
    private XpsSpreadMethod spreadMethod = XpsSpreadMethod.Pad;
    private String mappingMode = "Absolute";
    private XpsMatrix transform;

    XpsGradientBrush(XpsResourceManager context, List<XpsGradientStop> gradientStops)
    {
        super(context);
        if (gradientStops != null)
        {
            for (XpsGradientStop stop : gradientStops)
            {
                this.gradientStops.add(stop.context == context ? stop : stop.<XpsGradientStop>cloneFor(true, context));
            }
        }
    }

    @Override
    void readProperties(XmlElement element)
    {
        this.colorInterpolationMode = XpsPath.parseEnum(XpsColorInterpolationMode.class, element, "ColorInterpolationMode", XpsColorInterpolationMode.SRgbLinearInterpolation);
        this.spreadMethod = XpsPath.parseEnum(XpsSpreadMethod.class, element, "SpreadMethod", XpsSpreadMethod.Pad);
        String mode = XpsGeometryParser.getStringProperty(element, "MappingMode");
        if (mode.length() > 0)
        {
            this.mappingMode = mode;
        }
        this.transform = readTransform(element);
        for (Iterator<XmlNode> it = element.iterator(); it.hasNext(); )
        {
            XmlNode child = it.next();
            if (child instanceof XmlElement && child.getLocalName().endsWith(".GradientStops"))
            {
                for (Iterator<XmlNode> stops = ((XmlElement)child).iterator(); stops.hasNext(); )
                {
                    XmlNode stop = stops.next();
                    if (stop instanceof XmlElement && "GradientStop".equals(stop.getLocalName()))
                    {
                        this.gradientStops.add(new XpsGradientStop((XmlElement)stop, context));
                    }
                }
            }
        }
    }

    /**
     * Returns list of gradient stops that comprise the gradient.
     */
    public List<XpsGradientStop> getGradientStops()
    {
        return this.gradientStops;
    }

    /**
     * Adds gradient stops to the gradient.
     */
    public void addGradientStops(List<XpsGradientStop> stops)
    {
        for (XpsGradientStop stop : stops)
        {
            this.gradientStops.add(stop.context == context ? stop : stop.<XpsGradientStop>cloneFor(true, context));
        }
    }

    /**
     * Returns the color interpolation mode.
     */
    public XpsColorInterpolationMode getColorInterpolationMode()
    {
        return this.colorInterpolationMode;
    }

    /**
     * Sets the color interpolation mode.
     */
    public void setColorInterpolationMode(XpsColorInterpolationMode value)
    {
        this.colorInterpolationMode = value;
    }

    /**
     * Returns the value that describes how the brush should fill the content area outside of the
     * primary, initial gradient area.
     */
    public XpsSpreadMethod getSpreadMethod()
    {
        return this.spreadMethod;
    }

    /**
     * Sets the spread method.
     */
    public void setSpreadMethod(XpsSpreadMethod value)
    {
        this.spreadMethod = value;
    }

    String getMappingModeString()
    {
        return this.mappingMode;
    }

    /**
     * Returns the matrix transformation applied to the coordinate space of the brush.
     */
    @Override
    public XpsMatrix getTransform()
    {
        return this.transform;
    }

    /**
     * Sets the matrix transformation applied to the coordinate space of the brush.
     */
    public void setTransform(XpsMatrix value)
    {
        this.transform = value == null || value.context == context ? value : value.<XpsMatrix>cloneFor(true, context);
    }

    /**
     * Copies the gradient properties of this brush into copy and returns it.
     */
    <T extends XpsGradientBrush> T copyGradient(T copy, boolean moveElements, XpsResourceManager resourceManager)
    {
        XpsGradientBrush c = copy;
        for (XpsGradientStop stop : gradientStops)
        {
            c.gradientStops.add(stop.<XpsGradientStop>cloneFor(moveElements, resourceManager));
        }
        c.colorInterpolationMode = colorInterpolationMode;
        c.spreadMethod = spreadMethod;
        c.mappingMode = mappingMode;
        c.transform = copyValue(transform, moveElements, resourceManager);
        return copyBrush(copy);
    }
}
