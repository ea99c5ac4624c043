/*
 * A leaf layout element that draws one source image as a single page image placed inside its
 * margins. Its size is the source size plus the margins, and the page image is built on the first
 * request and then reused.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.geometry2.SizeF;

public class ImageElement extends LayoutElement
{
    private final ImageBase source;
    private PageImage image;
    public ImageElement(ImageBase source, Margins margins)
    {
        this.source = source;
        this.copyMarginsTo(margins.copy());
    }

    @Override
    public SizeF getSize()
    {
        // Example: a 100 by 50 source with margins of 10 on every side reports 120 by 70.
        return new SizeF(
            this.source.getSize().getWidth() + this.getMargins().left + this.getMargins().right,
            this.source.getSize().getHeight() + this.getMargins().top + this.getMargins().bottom);
    }

    @Override
    public Element2[] getShapes()
    {
        return new Element2[] { this.getImage() };
    }

    public PageImage getImage()
    {
        // The position is fixed from the location at the first call, so the location must be set
        // before getShapes or getImage first runs.
        if (this.image == null)
        {
            PointF locationOffset = new PointF(
                this.getLocation().getX() + this.getMargins().left,
                this.getLocation().getY() + this.getMargins().top);
            this.image = new PageImage(
                locationOffset.copy(),
                Size.convert(this.source.getSize()),
                this.source);
        }
        return this.image;
    }
}
