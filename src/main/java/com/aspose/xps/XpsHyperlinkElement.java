package com.aspose.xps;

/**
 * Base for elements that can carry a hyperlink (FixedPage.NavigateUri). An element with a target
 * is registered on its page under state 2.
 */
public abstract class XpsHyperlinkElement extends XpsElement
{
    private XpsHyperlinkTarget hyperlinkTarget;

    XpsHyperlinkElement(XpsResourceManager context, XpsHyperlinkTarget hyperlinkTarget)
    {
        super(context, ElementKind.SIMPLE_ELEMENT);
        this.hyperlinkTarget = hyperlinkTarget;
    }

    XpsHyperlinkElement(XpsResourceManager context, int elementType)
    {
        super(context, elementType);
    }

    /**
     * Returns hyperlink target object.
     */
    public XpsHyperlinkTarget getHyperlinkTarget()
    {
        return this.hyperlinkTarget;
    }

    /**
     * Sets hyperlink target object.
     */
    public void setHyperlinkTarget(XpsHyperlinkTarget value)
    {
        if (this.hyperlinkTarget instanceof XpsPageLinkTarget && context != null)
        {
            context.updatePageLink((XpsPageLinkTarget)this.hyperlinkTarget, false);
        }
        this.hyperlinkTarget = value;
        if (value instanceof XpsPageLinkTarget && context != null)
        {
            context.addPageLink((XpsPageLinkTarget)value);
        }
        applyState(new FlaggedSegment(2, this, value != null));
    }

    /**
     * Creates a copy of this element for the resource manager and attaches it to newParent at
     * newOrder (-1 appends); a null newParent leaves it unattached.
     */
    abstract XpsElement cloneElement(boolean deep, XpsResourceManager context, XpsElement newParent, int newOrder);

    /**
     * Takes over the hyperlink of the element this one was copied from.
     */
    void attachObject(XpsObject source)
    {
        if (source instanceof XpsHyperlinkElement && ((XpsHyperlinkElement)source).hyperlinkTarget != null)
        {
            setHyperlinkTarget(((XpsHyperlinkElement)source).hyperlinkTarget);
        }
    }

    @Override
    XpsElement copyTo(boolean moveElements, XpsResourceManager resourceManager, XpsElement newParent, int newIndex)
    {
        return cloneElement(moveElements, resourceManager, newParent, newIndex);
    }
}
