/*
 * Base for placed layout items: each owns a location, a size and margins, and subclasses supply
 * the shapes that draw them. drawTo writes the new location first and then collects the shapes, so
 * shapes built inside getShapes use that position. getContentBounds gives the box inside the
 * margins.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.layout.LayoutNode;

public abstract class LayoutElement implements LayoutNode
{
    /**
     * Each element holds its own objects because the setters write into these fields in place.
     */
    private PointF location = PointF.EMPTY.copy();
    private SizeF size = SizeF.EMPTY.copy();
    private Margins margins = new Margins();

    public PointF getLocation()
    {
        return this.location;
    }

    /**
     * The argument's coordinates are written into this element's location, the same as
     * copyLocationInto does.
     */
    public void copyLocationTo(PointF point)
    {
        point.copyTo(this.location);
    }

    public SizeF getSize()
    {
        return this.size;
    }

    public Margins getMargins()
    {
        return this.margins;
    }

    public void copyMarginsTo(Margins margins)
    {
        margins.copyTo(this.margins);
    }
    
    public PdfRectangle getContentBounds()
    {
        // Example: location (10, 20), size 200 by 100 and margins top 5, left 8, right 2, bottom 5
        // give x 18, y 25, width 190 and height 90.
        return new PdfRectangle(
            this.getLocation().getX() + this.getMargins().left,
            this.getLocation().getY() + this.getMargins().top,
            this.getSize().getWidth() - this.getMargins().left - this.getMargins().right,
            this.getSize().getHeight() - this.getMargins().top - this.getMargins().bottom);
    }

    public void copyLocationInto(PointF point)
    {
        point.copyTo(this.location);
    }

    public void setLocation(float x, float y)
    {
        this.copyLocationInto(new PointF(x, y));
    }

    public void shiftVertically(float delta)
    {
        this.setLocation(this.getLocation().getX(), this.getLocation().getY() + delta);
    }
    
    public void shiftHorizontally(float delta)
    {
        this.setLocation(this.getLocation().getX() + delta, this.getLocation().getY());
    }

    public abstract Element2[] getShapes();

    public void drawTo(SizedElement page, PointF point)
    {
        this.copyLocationInto(point.copy());
        page.addChildren(this.getShapes());
    }

    public void drawTo(SizedElement page, float x, float y)
    {
        this.drawTo(page, new PointF(x, y));
    }
}
