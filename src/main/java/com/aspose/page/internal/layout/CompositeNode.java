/*
 * Stacks child layout elements top to bottom inside the node's content bounds. addChild places
 * each new child just below the combined height of the children already held, then sets its x from
 * an alignment code. Height is the children's heights plus the top and bottom margins, and moving
 * the node moves each child by the same offset. Removing or replacing a child restacks the
 * children that follow it. Subclasses change the stacking through addChild, getHeight and
 * getItemHeight.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.drawing.ElementContainer;
import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.drawing.Margins;
import com.aspose.page.internal.drawing.TextElement;
import com.aspose.page.internal.border.Edges;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;

import java.util.Arrays;

public abstract class CompositeNode extends ElementContainer
{
	protected LayoutContext context;
	/**
	 * Alignment code read by alignItem: 0 left, 1 centered, 2 right, 3 justified; any other value
	 * leaves a child's x unchanged.
	 */
	protected int alignment;
    protected float width;
    protected Edges border;

    protected CompositeNode(float width, Margins margins, LayoutContext context)
    {
        this.width = width;
        copyMarginsTo(margins.copy());
        this.context = context;
        alignment = 0; // left
    }

    @Override
	public SizeF getSize()
    {
        return new SizeF(width, getHeight());
    }

    public float getHeight()
    {
        // Example: children 10 and 20 tall with margins 5 and 5 give 40; an empty node still
        // reports its margins.
        return getChildrenHeight() + getMargins().top + getMargins().bottom;
    }

    public float getChildrenHeight()
    {
        float height = 0;
        for (com.aspose.page.internal.drawing.LayoutElement item : this)
        {
            height += item.getSize().getHeight();
        }        
        return height;
    }

    /**
     * Sums the children's widths rather than taking the widest; TableRow uses it to find the x of
     * its next cell.
     */
    public float getChildrenWidth()
    {
        float width = 0;
        for (com.aspose.page.internal.drawing.LayoutElement item : this)
        {
            width += item.getSize().getWidth();
        }
        return width;
    }

    public void setAlignment(int value)
    {
    	alignment = value;
        for (int i = 0; i < size(); i++)
        {
            alignChild(i,alignment);
        }
    }

    public void alignChild(int index, int alignment)
    {
        LayoutElement item = getChild(index);
        alignItem(item, alignment);
    }

    public void alignItem(LayoutElement item, int alignment)
    {
        // Only x changes, and each case keeps the item's current y. Centered example: content x
        // 10, width 200 and item width 50 give 10 + 75 = 85; right gives 10 + 150 = 160.
        PdfRectangle parent = getContentBounds();
        switch (alignment)
        {
            case 0: // left
                item.copyLocationTo(new PointF (parent.getX(), item.getLocation().getY()));
                break;
            case 1: // centered
                item.copyLocationTo(new PointF (parent.getX() + (parent.getWidth() - item.getSize().getWidth()) / 2, item.getLocation().getY()));
                break;
            case 2: // right
                item.copyLocationTo(new PointF (parent.getX() + (parent.getWidth() - item.getSize().getWidth()), item.getLocation().getY()));
                break;
            case 3: // justified
                // Justified puts the item at the left edge and stretches it to the content width
                // only when it is a TextElement; any other item ends up left-aligned.
                item.copyLocationTo(new PointF (parent.getX(), item.getLocation().getY()));
                TextElement alignedText = CastHelper.cast(item, TextElement.class);
                if (alignedText != null)
                {
                    alignedText.fitToWidth(parent.getWidth());
                }
                break;
        }
    }

    @Override
	public LayoutElement addChild(LayoutElement item)
    {
    	// The position is taken before super.addChild, while getChildrenHeight still excludes the
    	// new item; e.g. content top 20 with children 30 tall puts it at y 50.
    	PdfRectangle parent = getContentBounds();
    	PointF newLocation = new PointF (parent.getX(), parent.getY() + getChildrenHeight());
        LayoutElement element = super.addChild(item);
        element.copyLocationTo(newLocation.copy());
        // Aligning after the location is set keeps the stacked y while replacing the left-edge x.
        this.alignItem(element, this.alignment);
        return element;
    }

    @Override
	public void copyLocationInto(PointF destination)
    {
    	// The offset is measured before super moves this node, because afterwards getLocation
    	// already returns the destination and the offset would be zero. Example: moving from (0,0)
    	// to (10,5) takes a child at (3,4) to (13,9).
    	float offsetX = destination.getX() - getLocation().getX();
        float offsetY = destination.getY() - getLocation().getY();
        super.copyLocationInto(destination.copy());
        for (LayoutElement item : this)
        {
        	PointF location = item.getLocation().copy();
            item.copyLocationInto(new PointF (location.getX() + offsetX, location.getY() + offsetY));
        }
    }

    public CompositeNode copy()
    {
        throw new NotImplementedException();
    }

    @Override
	public void removeChild(int index)
    {
        // Each later child moves up by getItemHeight of the removed one, and removing the last
        // child shifts nothing. The shifts run before the removal, so the indexes still match.
        LayoutElement item = this.getChild(index);
        if (index < size() -1 )
        {
        	float listHeight = -getItemHeight(item);
            for (int i = index+1; i < size(); i++)
            {
                getChild(i).shiftVertically(listHeight);
            }
        }
        super.removeChild(index);
    }

    protected float getItemHeight(LayoutElement item)
    {
        return item.getSize().getHeight();
    }


    @Override
	public LayoutElement setChild(int index, LayoutElement value)
    {
        // Rebuilds the list with value in place of the child at index, re-stacking each through
        // addChild.
        ObjectList<LayoutElement> elements = new ObjectList<LayoutElement>();
        int position = 0;
        for (LayoutElement item : this)
        {
            elements.add(position++ == index ? value : item);
        }
        this.clear();
        for (LayoutElement element : elements)
        {
            this.addChild(element);
        }
        return value;
    }


    @Override
	public PointF getLocation()
    {
        return super.getLocation();
    }

    @Override
	public void copyLocationTo(PointF location)
    {
        // Routes to copyLocationInto so the children move with the node.
        this.copyLocationInto(location.copy());
    }


    @Override
	public Element2[] getShapes()
    {        		
        // Array order: the painter's borders, then its shading, then the shapes from the base
        // container.
        ObjectList<Element2> shapes = new ObjectList<Element2>();
        shapes.addAll(Arrays.asList(context.getPainter().renderBorders(this)));
        shapes.addAll(Arrays.asList(context.getPainter().renderShading(this)));
        shapes.addAll(Arrays.asList(super.getShapes()));
        Element2[] shapeArray = new Element2[shapes.size()];
        shapes.toArray(shapeArray);
        return shapeArray;
    }
    
    public Edges getBorder()
    {
        return border;
    }

    /**
     * With deep set, the border goes to each direct CompositeNode child that has none and recurses
     * through it; a child that already has a border keeps it, and its subtree is not visited.
     */
    public void setBorder(Edges border, boolean deep)
    {
        this.border = border;
        if (deep)
        {
            for (int i = 0; i < size(); i++)
            {
                CompositeNode layoutElementChild = CastHelper.cast(getChild(i), CompositeNode.class);
                if (layoutElementChild != null && layoutElementChild.getBorder() == null)
                {
                    layoutElementChild.setBorder(border,deep);
                }
            }
        }
    }

    public void setBorderLocal(Edges value)
    {
        this.setBorder(value, false);
    }
    
}
