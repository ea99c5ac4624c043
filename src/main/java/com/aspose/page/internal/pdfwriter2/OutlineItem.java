package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.XmlWriter;
import com.aspose.page.internal.collections.ObjectList;

/**
 * The class represents the bookmark items in the outline and the parts to which they point.
 */
public class OutlineItem
{
	/**
	 * A tree node. Children keep their insertion order, and addChild sets the parent link.
	 */
	private ObjectList<OutlineItem> children;

	private int level;

	private String title;

	private String url;

	private OutlineItem parent;

	/**
	 * Initializes a new instance of the {@link OutlineItem} class.
	 * 
	 * @param level The level of the bookmark in the tree.
	 * @param title The title of the bookmark.
	 * @param url The url to which the bookmark points.
	 */
	public OutlineItem(int level, String title, String url)
	{
		this.level = level;
		this.title = title;
		this.url = url;
		this.children = new ObjectList<OutlineItem>();
	}

	/**
	 * Add a child.
	 * 
	 * @param child The new child.
	 */
	public void addChild(OutlineItem child)
	{
		// The parent is overwritten, so an item added to two parents appears in both lists but
		// points back only to the last one.
		child.setParent(this);
		this.children.add(child);
	}

	/**
	 * Writes the children to the XML writer class.
	 * 
	 * @param writer The XML writer.
	 */
	public void writeChildren(XmlWriter writer)
	{
		for (int i = 0; i < this.children.size(); i++)
		{
			this.children.get(i).writeOutline(writer);
		}
	}

	/**
	 * Writes depth-first in insertion order. Recursion depth follows tree depth, and the element
	 * is closed only after all of its descendants.
	 */
	private void writeOutline(XmlWriter writer)
	{
		writer.writeRawText("outline");
		writer.writeAttributeEscaped("title", this.title);
		writer.writeAttributeEscaped("url", this.url);
		this.writeChildren(writer);
		writer.endElement();
	}

	/**
	 * Gets the level.
	 * 
	 * @return The level.
	 */
	public int getLevel()
	{
		return level;
	}

	/**
	 * Gets the title.
	 * 
	 * @return The title.
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Gets the url.
	 * 
	 * @return The url.
	 */
	public String getUrl()
	{
		return url;
	}

	/**
	 * Gets the parent.
	 * 
	 * @return The parent.
	 */
	public OutlineItem getParent()
	{
		return parent;
	}

	/**
	 * Sets the parent.
	 * 
	 * @param value The parent.
	 */
	public void setParent(OutlineItem value)
	{
		this.parent = value;
	}
}
