package com.aspose.xps;

import com.aspose.page.internal.xml.XmlElement;

/**
 * Class incapsulating FixedPage element. This element contains the contents of a page and is the
 * root element of a FixedPage part.
 */
public final class XpsPage extends XpsElement
{
    private final FixedPagePart owner;
    private float width;
    private float height;
    private String xmlLang = "und";

    /**
     * An empty page, to be read from its part later.
     */
    XpsPage(FixedPagePart owner, XpsResourceManager context)
    {
        super(context, ElementKind.COMPOSITE_ELEMENT);
        this.owner = owner;
    }

    XpsPage(FixedPagePart owner, XpsResourceManager context, float width, float height)
    {
        this(owner, context);
        this.width = width;
        this.height = height;
    }

    /**
     * A copy of source, with its content copied into this context.
     */
    XpsPage(FixedPagePart owner, XpsResourceManager context, XpsPage source)
    {
        this(owner, context, source.width, source.height);
        this.xmlLang = source.xmlLang;
        this.name = source.name;
        copyChildren(source, source.context != context);
    }

    /**
     * Reads the FixedPage root element: its attributes, its resource dictionary and its content.
     */
    void loadFrom(XmlElement root)
    {
        this.width = XpsGeometryParser.getFloatProperty(root, "Width", 0f, true);
        this.height = XpsGeometryParser.getFloatProperty(root, "Height", 0f, true);
        String lang = XpsGeometryParser.getStringProperty(root, "xml:lang");
        if (lang.length() > 0)
        {
            this.xmlLang = lang;
        }
        readName(root);
        // URIs in the page markup are relative to the page part.
        if (owner != null && owner.getPartName() != null)
        {
            context.setCurrentLocation(owner.getPartName());
        }
        context.loadResourceDictionary(this, root);
        forEachItem(new XpsContentHandler(), root);
    }

    FixedPagePart getOwner()
    {
        return this.owner;
    }

    FixedPagePart getPagePart()
    {
        return this.owner;
    }

    String getXmlLang()
    {
        return this.xmlLang;
    }

    /**
     * Returns height of the page.
     */
    public float getHeight()
    {
        return this.height;
    }

    /**
     * Sets height of the page.
     */
    public void setHeight(float value)
    {
        this.height = value;
    }

    /**
     * Returns width of the page.
     */
    public float getWidth()
    {
        return this.width;
    }

    /**
     * Sets width of the page.
     */
    public void setWidth(float value)
    {
        this.width = value;
    }

    /**
     * Adds an element to the page.
     */
    public <T extends XpsContentElement> T add(T element)
    {
        return super.add(element);
    }

    /**
     * Inserts an element into the page at the index.
     */
    public <T extends XpsContentElement> T insert(int index, T element)
    {
        return super.insert(index, element);
    }

    /**
     * Removes an element from the page.
     */
    public <T extends XpsContentElement> T remove(T element)
    {
        return detach(element);
    }

    /**
     * States of the page and its content go to the page part's registry.
     */
    @Override
    void applyState(XpsObjectRef ref)
    {
        if (this.owner != null)
        {
            this.owner.addResource(ref);
        }
        super.applyState(ref);
    }

    /**
     * Drops the hyperlinks and link-target names of the content, after the page was copied into
     * another document where they mean nothing.
     */
    void resetLinks()
    {
        for (XpsContentElement child : this)
        {
            resetLinks(child);
        }
    }

    private static void resetLinks(XpsContentElement element)
    {
        if (element.getHyperlinkTarget() instanceof XpsElementLinkTarget)
        {
            element.setHyperlinkTarget(null);
        }
        for (XpsContentElement child : element)
        {
            resetLinks(child);
        }
    }

    /**
     * Releases the content of the page.
     */
    void release()
    {
        releaseChildren();
    }

    @Override
    XpsElement copyTo(boolean moveElements, XpsResourceManager resourceManager, XpsElement newParent, int newIndex)
    {
        return new FixedPagePart(resourceManager, this).getPage();
    }

    @Override
    void accept(XpsVisitor visitor)
    {
        if (!visitor.visitPage(this))
        {
            return;
        }
        for (XpsContentElement child : this)
        {
            child.accept(visitor);
        }
        visitor.endPage(this);
    }
}
