package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.XmlWriter;
import com.aspose.page.internal.runtime.Int32Utils;

/**
 * Builds the outline tree from a flat list of (level, title, url) entries added in document order.
 * Levels 0, 1, 1, 0 give A with children B and C, followed by the sibling D.
 */
public class OutlineTree
{

	private OutlineItem root;

	private OutlineItem lastItem;

	private int expandedLevels;

	/**
	 * Initializes a new instance of the {@link OutlineTree} class.
	 * 
	 * @param expandedLevels The number of levels the tree is fully expanded for display.
	 */
	public OutlineTree(int expandedLevels)
	{
		// The root sits at level -1, so every accepted level of 0 or more can attach beneath it.
		// Its own title and url are never written.
		this.root = new OutlineItem(-1, "root", "");
		this.lastItem = this.root;
		this.expandedLevels = expandedLevels;
	}

	/**
	 * Adds the outline item.
	 * 
	 * @param level The level.
	 * @param title The title of the bookmark.
	 * @param url The url to which the bookmark points.
	 */
	public void addOutline(int level, String title, String url)
	{
		// Entries with a negative level, an empty title or an empty url are dropped silently.
		if (level < 0)
			return;

		if (!CommonUtils.isNotEmpty(title))
			return;

		if (!CommonUtils.isNotEmpty(url))
			return;

		OutlineItem item = new OutlineItem(level, title, url);
		if (item.getLevel() > this.lastItem.getLevel())
		{
			// A deeper level always becomes a child of the previous item, even when levels are
			// skipped, so 0 followed by 3 nests 3 directly under 0.
			this.lastItem.addChild(item);
		}
		else if (item.getLevel() < this.lastItem.getLevel())
		{
			// Climbs until it reaches an ancestor with a smaller level. The root's -1 guarantees
			// the loop stops.
			while (this.lastItem.getLevel() >= item.getLevel())
				this.lastItem = this.lastItem.getParent();

			this.lastItem.addChild(item);
		}
		else
		{
			// Equal levels make siblings. lastItem cannot be the root here, because the root's -1
			// never equals an accepted level, so getParent is not null.
			this.lastItem.getParent().addChild(item);
		}

		this.lastItem = item;
	}

	/**
	 * Writes the {@link OutlineTree} to the XML writer class.
	 * 
	 * @param writer The XML writer.
	 */
	public void writeOutlines(XmlWriter writer)
	{
		writer.writeRawText("outlines");
		writer.writeAttributeEscaped("expandedOutlineLevels", Int32Utils.toString(this.expandedLevels));
		root.writeChildren(writer);
		writer.endElement();

	}
}
