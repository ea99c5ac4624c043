/*
 * Owns the objects shared by one layout run: the node queue, node factory, overflow handler, text
 * measurer, edge painter and a template box. addLine, addColumn and addTable build nodes through
 * the factory, place them at the box's content origin and append them to the queue; flush appends
 * an empty marker. buildResult then drains the queue one line at a time through
 * NodeQueue.nextLine, which uses the overflow handler to fill fresh copies of the box.
 */
package com.aspose.page.internal.layout;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.border.EdgeRenderer;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.drawing.BlockElement;
import com.aspose.page.internal.drawing.GroupElement;
import com.aspose.page.internal.drawing.LayoutElement;
import com.aspose.page.internal.drawing.Margins;
import com.aspose.page.internal.drawing.TextWrapper;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.IndexOutOfRangeException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.units.Color2;

import java.awt.geom.Dimension2D;

/**
 * Holds the shared objects used while laying out nodes into boxes.
 */
public class LayoutContext
{
	private final NodeQueue queue;
	private NodeFactory nodeFactory;
	private final OverflowHandler overflow;
	private final TextWrapper measurer;
	/**
	 * Template box: its size sizes every result, and its location and margins give placeAt's
	 * origin.
	 */
	private final GroupElement box;
	private EdgeRenderer edgeRenderer;

	public LayoutContext(DrFont font, Color2 styleSet, OverflowHandler overflow, TextWrapper measurer, SizeF contentBoxSize, Margins margins)
	{
		queue = new NodeQueue(this);
		this.overflow = overflow;
		// OverflowHandler receives its context only through this setter and reaches the queue
		// through it when re-queuing split parts.
		this.overflow.setContext(this);
		this.measurer = measurer;
		box = new GroupElement(contentBoxSize, margins.copy(), this);
		nodeFactory = new NodeFactory(font, styleSet, this);
		edgeRenderer = new EdgeRenderer(this);		
	}

	public LayoutContext(DrFont font, Color2 styleSet, OverflowHandler overflow, TextWrapper measurer, Dimension2D contentBoxSize, Margins margins)
	{
		this(font, styleSet, overflow, measurer, SizeF.fromDimension(contentBoxSize), margins);
	}
	
	public void setNodeFactory(NodeFactory nodeFactory)
	{
		this.nodeFactory = nodeFactory;
	}
	
	/**
	 * Throws when a null factory was set through setNodeFactory; the constructors always create
	 * one.
	 */
	public NodeFactory getNodeFactory()
	{
		if (nodeFactory == null)
		{
			throw new ArgumentNullException("NodesFactory", "Set NodesFactory");
		}
		return nodeFactory;
	}
	
	public OverflowHandler getOverflow()
	{
		return overflow;
	}

	public TextWrapper getMeasurer()
	{
		return measurer;
	}

	public EdgeRenderer getPainter()
	{
		return edgeRenderer;
	}
	
	public NodeQueue getNodeQueue()
	{
		return queue;
	}

	/**
	 * Each call gives a new, empty box of the content box's size and margins; the content box
	 * itself never holds children.
	 */
	public GroupElement getLastBox()
	{
		return (GroupElement)box.cloneObject();
	}
	
	public SizedElement[] buildResult()
	{
		ObjectList<SizedElement> lines = new ObjectList<SizedElement>();
		GroupElement line;

		// Ends at the first line that receives no item, whether or not the queue is empty by then.
		while ((line = queue.nextLine()) != null)
		{
			// Each result takes the template box's full size, not the height the line actually
			// used.
			SizedElement result = new SizedElement(box.getSize().getWidth(), box.getSize().getHeight());
			result.addShapes(line.getShapes());
			lines.add(result);
		}

		return (SizedElement[])lines.toArray();
	}
	
	public BlockElement addLine(Margins lineMargin)
	{
		BlockElement block = getNodeFactory().createLine(lineMargin.copy(), box);
		this.placeAt(block, box);
		queue.add(block);
		return block;
	}
	
	public TableColumn addColumn(int columnCount, Margins margins)
	{
		TableColumn column = getNodeFactory().createColumn(columnCount, margins.copy(), box);
		this.placeAt(column, box);
		queue.add(column);
		return column;
	}
	
	public TableColumn addTable(String[][] rowsData, Margins tableMargin, Margins cellMargin)
	{
		// Throws IndexOutOfRangeException for an empty outer array or an empty first row; the
		// column count comes from the first row only.
		if (SystemArray.wrapRankChecked(rowsData, 1, true).getLength() == 0)
		{
			throw new IndexOutOfRangeException("Data cannot be empty");
		}
		
		int columnCount = SystemArray.wrap((Object)rowsData[0]).getLength();		
		
		if (columnCount == 0)
		{
			throw new IndexOutOfRangeException("Column count cannot be zero");
		}

		TableColumn column = getNodeFactory().createColumn(columnCount, tableMargin.copy(), box);
		this.placeAt(column, box);
		for (int rowIndex = 0; rowIndex < SystemArray.wrapRankChecked(rowsData, 1, true).getLength(); rowIndex++)
		{
			TableRow row = column.addRow();
			// The number of cells in each row follows that row's own array length; each cell's
			// text goes into an element added with a copy of the cell margins.
			for (int cellIndex = 0; cellIndex < SystemArray.wrap((Object)rowsData[rowIndex]).getLength(); cellIndex++)
			{
				RowBox box = row.addBox();
				box.addElement(0, cellMargin.copy()).addText(rowsData[rowIndex][cellIndex]);
			}
		}
		// The table is queued as one node, and only after all its rows are filled.
		queue.add(column);
		return column;
	}
	
	public void flush()
	{
		// fitOverflow returns false for an EmptyElement, so this marker stops the filling of the
		// current line.
		queue.add(getNodeFactory().createEmptyBlock());
	}
	
	public void setStyleSet(Color2 value)
	{
		nodeFactory.setStyleSet(value);
	}

	protected void placeAt(LayoutElement child, GroupElement item)
	{
		// Example: a box at (0,0) with left margin 10 and top margin 20 places the child at
		// (10,20).
		child.copyLocationTo(new PointF(box.getLocation().getX() + box.getMargins().left,
				box.getLocation().getY() + box.getMargins().top).copy());
	}
	
	public void setFont(DrFont font)
	{
		nodeFactory.setFont(font);
	}

}
