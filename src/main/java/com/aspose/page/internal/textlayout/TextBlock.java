/*
 * Collects measured items into one horizontal run. addElement places each item at the run's
 * current width and grows the bounds. TextLine later sets the run's start through setHeight and
 * its laid-out width through setEnd, and toGraphics draws the items translated by that start.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.units.AffineMatrix;

/// <summary>
/// A line segment made of measured text elements
/// </summary>
public abstract class TextBlock implements LayoutItem
{

    private final LayoutFactory context;
    private final Insets2 bounds = new Insets2();
    /**
     * Laid-out width. addElement resets it to the natural width, and setEnd changes it when a line
     * is justified.
     */
    private double advance;
    /**
     * Natural width, the sum of the item widths. getAdvance returns it, so repeated alignment
     * starts again from the unstretched size.
     */
    private double totalWidth;
    private ObjectList<MeasuredItem> elements = new ObjectList<>();
    /**
     * Set by TextLine's distribute and justify to the segment's horizontal start, and used as the
     * x translation in toGraphics.
     */
    private double height;

    protected TextBlock(LayoutFactory context)
    {
        this.context = context;
    }

    @Override
    public String toString()
    {
        CharStringBuilder b = new CharStringBuilder();

        for (MeasuredItem el : this.getElements())
        {
            b.append(el);
        }

        return b.toString();
    }

    @Override
    public abstract int getKind();

    @Override
    public Bounds getBounds()
    {
        return bounds;
    }

    @Override
    public ElementGroup2 toGraphics()
    {
        ElementGroup2 group = new ElementGroup2();

        for (MeasuredItem element : elements)
        {
            TextField graphic = element.createVisual();
            // Items that produce no visual are skipped without changing the other items'
            // positions.
            if (graphic == null) continue;

            group.addChild(graphic);
        }

        AffineMatrix offset = new AffineMatrix();
        group.setPoint(offset);

        group.getPoint().translate((float) this.getHeight(), 0);
        return group;
    }

    public void addElement(MeasuredItem item)
    {
        // Example: items of width 20 and 5 get x values of 0 and 20, leaving both widths at 25.
        item.setX(getAdvance());

        totalWidth += item.getWidth();
        advance = totalWidth;

        bounds.max(item);

        elements.add(item);
    }

    @Override
    public double getEnd()
    {
        return advance;
    }

    @Override
    public void setEnd(double value)
    {
        advance = value;
    }

    @Override
    public double getHeight()
    {
        return height;
    }

    @Override
    public void setHeight(double value)
    {
        height = value;
    }

    @Override
    public double getAdvance()
    {
        return totalWidth;
    }

    public ObjectList<MeasuredItem> getElements()
    {
        return elements;
    }

}
