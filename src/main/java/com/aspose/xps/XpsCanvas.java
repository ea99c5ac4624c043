package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

/**
 * Class incapsulating Canvas element. This element groups elements together.
 */
public final class XpsCanvas extends XpsContentElement
{
    private XpsEdgeMode edgeMode = XpsEdgeMode.None;

    XpsCanvas(XpsResourceManager context)
    {
        super(context, ElementKind.COMPOSITE_ELEMENT);
    }

    /**
     * Reads a Canvas element and attaches it to the parent; its children are read by the content
     * handler afterwards.
     */
    XpsCanvas(XmlElement element, XpsElement parent, int index)
    {
        super(element, parent, index, ElementKind.COMPOSITE_ELEMENT);
        this.edgeMode = "Aliased".equals(XpsGeometryParser.getStringProperty(element, "RenderOptions.EdgeMode")) ? XpsEdgeMode.Aliased : XpsEdgeMode.None;
    }

    /**
     * Returns the value that controls how edges of paths within the canvas are rendered.
     */
    public XpsEdgeMode getEdgeMode()
    {
        return this.edgeMode;
    }

    /**
     * Sets the value that controls how edges of paths within the canvas are rendered.
     */
    public void setEdgeMode(XpsEdgeMode value)
    {
        this.edgeMode = value;
    }

    /**
     * Adds an element to the canvas.
     */
    public <T extends XpsContentElement> T add(T element)
    {
        return super.add(element);
    }

    /**
     * Inserts an element into the canvas at the index.
     */
    public <T extends XpsContentElement> T insert(int index, T element)
    {
        return super.insert(index, element);
    }

    /**
     * Removes an element from the canvas.
     */
    public <T extends XpsContentElement> T remove(T element)
    {
        return detach(element);
    }

    /**
     * Adds a new canvas to this canvas.
     */
    public XpsCanvas addCanvas()
    {
        return add(new XpsCanvas(context));
    }

    /**
     * Adds a new path with the geometry to this canvas.
     */
    public XpsPath addPath(XpsPathGeometry data)
    {
        return add(new XpsPath(context, data));
    }

    @Override
    XpsElement cloneElement(boolean deep, XpsResourceManager resourceManager, XpsElement newParent, int newOrder)
    {
        XpsCanvas copy = new XpsCanvas(resourceManager);
        copy.copyProperties(this, deep);
        copy.edgeMode = this.edgeMode;
        copy.copyChildren(this, deep);
        return attachCopy(copy, newParent, newOrder);
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        visitor.visitCanvas(this);
        acceptProperties(visitor);
        for (XpsContentElement child : this)
        {
            child.accept(visitor);
        }
        visitor.endCanvas(this);
    }
}
