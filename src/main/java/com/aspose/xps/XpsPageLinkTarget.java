package com.aspose.xps;

/**
 * Class incapsulating the page hyperlink target: a page of the active document, by number.
 */
public final class XpsPageLinkTarget extends XpsHyperlinkTarget
{
    private final int targetPageNumber;

    /**
     * Creates a new instance of page hyperlink target.
     *
     * @param targetPageNumber The 1-based number of the target page.
     */
    public XpsPageLinkTarget(int targetPageNumber)
    {
        this.targetPageNumber = targetPageNumber;
    }

    /**
     * Returns the target page number.
     */
    public int getTargetPageNumber()
    {
        return this.targetPageNumber;
    }

    @Override
    String resolveUri(XpsResourceManager resourceManager)
    {
        // Pages are addressed through the fixed document by the "Page<number>" anchor.
        return "../FixedDocument.fdoc#Page" + this.targetPageNumber;
    }
}
