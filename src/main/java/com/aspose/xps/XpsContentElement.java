package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

/**
 * Class incapsulating common features of XPS content elements: Canvas, Path and Glyphs.
 */
public abstract class XpsContentElement extends XpsHyperlinkElement
{
    @SuppressWarnings("unchecked")
    final XpsKeyedValue<XpsMatrix>[] renderTransform = new XpsKeyedValue[1];
    @SuppressWarnings("unchecked")
    final XpsKeyedValue<XpsPathGeometry>[] clip = new XpsKeyedValue[1];
    @SuppressWarnings("unchecked")
    final XpsKeyedValue<XpsBrush>[] opacityMask = new XpsKeyedValue[1];
    /**
     * The Clip attribute text when it refers to a resource ("{StaticResource ...}").
     */
    private String clipReference;
    private float opacity = 1f;

    XpsContentElement(XpsResourceManager context, int elementType)
    {
        super(context, elementType);
    }

    /**
     * Reads the properties common to content elements and attaches the element to the parent at
     * index (-1 appends).
     */
    XpsContentElement(XmlElement element, XpsElement parent, int index, int elementType)
    {
        super(parent.context, elementType);
        if (index < 0)
        {
            parent.appendChild(this);
        }
        else
        {
            parent.addChildAt(index, this);
        }
        readName(element);
        context.loadResourceDictionary(this, element);
        this.opacity = XpsGeometryParser.getFloatProperty(element, "Opacity", 1f);
        String clipText = XpsGeometryParser.getStringProperty(element, "Clip");
        if (clipText.startsWith("{"))
        {
            this.clipReference = clipText;
        }
        context.pathResolver.resolveProperty(this, element, renderTransform, "RenderTransform");
        context.pathResolver.resolveProperty(this, element, clip, "Clip");
        context.pathResolver.resolveProperty(this, element, opacityMask, "OpacityMask");
        String uri = XpsGeometryParser.getStringProperty(element, "FixedPage.NavigateUri");
        if (uri.length() > 0)
        {
            setHyperlinkTarget(XpsHyperlinkTarget.create(context, null, null, uri));
        }
    }

    /**
     * Copies the common properties of source into this element.
     */
    void copyProperties(XpsContentElement source, boolean moveElements)
    {
        this.name = source.name;
        this.opacity = source.opacity;
        this.clipReference = source.clipReference;
        setRenderTransform(copyValue(source.getRenderTransform(), moveElements, context));
        setClip(copyValue(source.getClip(), moveElements, context));
        setOpacityMask(copyValue(source.getOpacityMask(), moveElements, context));
        attachObject(source);
    }

    /**
     * Attaches a copy to newParent, or leaves it unattached when newParent is null.
     */
    <T extends XpsContentElement> T attachCopy(T copy, XpsElement newParent, int newOrder)
    {
        if (newParent != null)
        {
            if (newOrder < 0)
            {
                newParent.appendChild(copy);
            }
            else
            {
                newParent.addChildAt(newOrder, copy);
            }
        }
        return copy;
    }

    /**
     * Called once the element is attached to its parent: its own state and that of its children
     * reach the page registry.
     */
    void onAdded()
    {
        restoreState();
        for (XpsContentElement child : this)
        {
            child.onAdded();
        }
    }

    @Override
    void propagateFlag(boolean selfOnly)
    {
        withdrawState();
        if (!selfOnly)
        {
            super.propagateFlag(selfOnly);
        }
    }

    /**
     * Returns the affine transformation matrix establishing a new coordinate frame for all
     * attributes of the element and for all child elements (if any).
     */
    public XpsMatrix getRenderTransform()
    {
        return context.pathResolver.unwrapValue(renderTransform[0]);
    }

    /**
     * Sets the affine transformation matrix.
     */
    public void setRenderTransform(XpsMatrix value)
    {
        context.pathResolver.replaceProperty(this, renderTransform, "RenderTransform", value);
    }

    /**
     * Returns the geometry that limits the rendered region of the element.
     */
    public XpsPathGeometry getClip()
    {
        return context.pathResolver.unwrapValue(clip[0]);
    }

    /**
     * Sets the clip geometry.
     */
    public void setClip(XpsPathGeometry value)
    {
        this.clipReference = null;
        context.pathResolver.replaceProperty(this, clip, "Clip", value);
    }

    String getClipReference()
    {
        return this.clipReference;
    }

    /**
     * Returns the value defining the uniform transparency of the element.
     */
    public float getOpacity()
    {
        return this.opacity;
    }

    /**
     * Sets the value defining the uniform transparency of the element.
     */
    public void setOpacity(float value)
    {
        this.opacity = Math.max(0f, Math.min(1f, value));
    }

    /**
     * Returns the brush specifying a mask of alpha values that is applied to the element.
     */
    public XpsBrush getOpacityMask()
    {
        return context.pathResolver.unwrapValue(opacityMask[0]);
    }

    /**
     * Sets the opacity mask brush.
     */
    public void setOpacityMask(XpsBrush value)
    {
        context.pathResolver.replaceProperty(this, opacityMask, "OpacityMask", value);
    }

    /**
     * Visits the common properties as property elements.
     */
    void acceptProperties(XpsVisitor visitor)
    {
        acceptProperty(renderTransform[0], visitor);
        if (clipReference == null)
        {
            acceptProperty(clip[0], visitor);
        }
        acceptProperty(opacityMask[0], visitor);
    }

    static <T extends XpsObject> void acceptProperty(XpsKeyedValue<T> property, XpsVisitor visitor)
    {
        if (property != null)
        {
            property.accept(visitor);
        }
    }

    @Override
    void releaseChildren()
    {
        super.releaseChildren();
        releaseProperty(renderTransform);
        releaseProperty(clip);
        releaseProperty(opacityMask);
    }

    static <T extends XpsObject> void releaseProperty(XpsKeyedValue<T>[] property)
    {
        if (property[0] != null)
        {
            property[0].setAttached(false);
            property[0] = null;
        }
    }
}
