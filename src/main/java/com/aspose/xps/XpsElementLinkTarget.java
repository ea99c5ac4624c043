/*
 * Hyperlink target inside the fixed document, held either as an element reference from the public
 * constructors (pages, canvases, paths, glyphs) or as a name resolved later through the resource
 * manager.
 */
package com.aspose.xps;

public final class XpsElementLinkTarget extends XpsHyperlinkTarget
{
    private XpsElement targetElement;
    private String targetName;

    public XpsElementLinkTarget(XpsPage targetPage)
    {
        this((XpsElement)targetPage);
    }

    public XpsElementLinkTarget(XpsCanvas targetCanvas)
    {
        this((XpsElement)targetCanvas);
    }

    public XpsElementLinkTarget(XpsPath targetPath)
    {
        this((XpsElement)targetPath);
    }

    public XpsElementLinkTarget(XpsGlyphs targetGlyphs)
    {
        this((XpsElement)targetGlyphs);
    }

    private XpsElementLinkTarget(XpsElement element)
    {
        this.targetElement = element;
    }

    XpsElementLinkTarget(String name)
    {
        this.targetName = name;
    }

    XpsElement getTargetElement()
    {
        return this.targetElement;
    }

    void setTargetElement(XpsElement value)
    {
        targetElement = value;
    }

    String getTargetName()
    {
        return targetName;
    }

    void setTargetName(String value)
    {
        targetName = value;
    }

    @Override
    String resolveUri(XpsResourceManager resourceManager)
    {
        // A set element wins over a name: an element named Intro yields
        // ../FixedDocument.fdoc#Intro, while a name-only target uses getLinkTarget(targetName).
        return "../FixedDocument.fdoc#" + (this.targetElement != null ? this.targetElement.name : resourceManager.getLinkTarget(this.targetName));
    }
}
