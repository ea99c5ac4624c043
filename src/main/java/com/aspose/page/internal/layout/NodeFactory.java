/*
 * Creates the layout nodes used by the context, passing on copies of the given margins and sizing
 * most nodes to the parent's content width. It also holds the font and style colour used when
 * wrapping text, which setFont and setStyleSet change for later calls.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.drawing.BlockElement;
import com.aspose.page.internal.drawing.GroupElement;
import com.aspose.page.internal.drawing.ImageElement;
import com.aspose.page.internal.drawing.Margins;
import com.aspose.page.internal.drawing.TextElement;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.markers.EmptyElement;
import com.aspose.page.internal.units.Color2;

import java.awt.geom.Dimension2D;

public class NodeFactory
{
	protected DrFont font;
	protected Color2 styleSet;
	protected LayoutContext context;
	
	public NodeFactory(DrFont font, Color2 styleSet,LayoutContext context ) 
	{
		this.font = font;		
		this.styleSet = styleSet;
		this.context = context;
	}
	
	/**
	 * Delegates to the context's measurer, using the parent's content width as the wrap width
	 * along with the current style and font.
	 */
	public TextElement[] splitText(String text, CompositeNode parent)
	{
		return context.getMeasurer().wrapText(text, parent.getContentBounds().getWidth(), styleSet,font);
	}
	
	/**
	 * The node is as wide as the parent's content and keeps the given gap between its children.
	 */
	public SpacedNode createNode(Margins margins, float spacing, CompositeNode parent)
	{
		return new SpacedNode(parent.getContentBounds().getWidth(), margins.copy(), spacing, context); 
	}

	public ImageElement createTextNode(ImageBase image, Margins margins, CompositeNode parent)
	{
		return new ImageElement(image, margins.copy()); 
	}

	public ImageElement createImageElement(ImageBase image, Margins margins)
	{
		return new ImageElement(image, margins.copy());
	}

	public TableColumn createColumn(int columnCount, Margins margins, CompositeNode parent)
	{
		return new TableColumn(parent.getContentBounds().getWidth(), margins.copy(), columnCount, context);
	}
	
	/**
	 * Rows get empty margins, and their width is the column's content width, which createCellBox
	 * later divides.
	 */
	public TableRow createRow(int columnCount, CompositeNode parent)
	{
		return new TableRow(parent.getContentBounds().getWidth(), Margins.empty().copy(), columnCount, context);
	}

	public RowBox createCellBox(TableRow parentRow)
	{
		// getColumnCount() holds the column count that createRow passed in, so each cell gets an equal
		// share of the row, e.g. 300 wide with 3 columns gives 100 per cell. addTable rejects a
		// zero column count before any row exists.
		return new RowBox(parentRow.getContentBounds().getWidth() / parentRow.getColumnCount(), Margins.empty().copy(),
				context);
	}

	public GroupElement createBox(SizeF boxSize, Margins margins)
	{
		return new GroupElement(boxSize, margins.copy(), context);
	}

	public GroupElement createBoxFromSize(Dimension2D boxSize, Margins margins)
	{
		return this.createBox(SizeF.fromDimension(boxSize), margins);
	}

	/**
	 * A line's width is the parent's content width; LayoutContext passes its template box as the
	 * parent.
	 */
	public BlockElement createLine(Margins lineMargin, CompositeNode parent)
	{
		return new BlockElement(parent.getContentBounds().getWidth(), lineMargin.copy(), context);
	}

	/**
	 * LayoutContext.flush queues this, and fitOverflow treats it as the end of a line.
	 */
	public EmptyElement createEmptyBlock()
	{
		return new EmptyElement();
	}

	public void setStyleSet(Color2 value)
	{
		this.styleSet = value;
	}
	
	public void setFont(DrFont font)
	{
		this.font = font;
	}
}
