package com.aspose.page.internal.textmodel;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.util.Angle;

/**
 * The body properties of a text shape ("bodyPr"): anchoring, insets, columns, overflow, wrapping
 * and rotation of its text.
 */
public class BodyProperties
{
	/**
	 * The distances of the text from the edges of its box, in EMU.
	 */
	public static class Insets
	{
		private int top;
		private int left;
		private int bottom;
		private int right;

		public void setTop(int value)
		{
			this.top = value;
		}

		public void setLeft(int value)
		{
			this.left = value;
		}

		public void setBottom(int value)
		{
			this.bottom = value;
		}

		public void setRight(int value)
		{
			this.right = value;
		}

		/**
		 * The part of the area left inside these insets.
		 */
		public PdfRectangle sizeTo(PdfRectangle area)
		{
			return new PdfRectangle(area.getX() + left, area.getY() + top, area.getWidth() - left - right,
					area.getHeight() - top - bottom);
		}
	}

	private final Insets insets = new Insets();
	private int anchor;
	private boolean anchorCentered;
	private boolean forceAntiAlias;
	private boolean fromWordArt;
	private Angle rotation;
	private int columnCount;
	private int rightToLeftColumns;
	private int columnSpacing;
	private boolean compatibleLineSpacing;
	private boolean spaceFirstLastParagraph;
	private int horizontalOverflow;
	private boolean upright;
	private int vertical;
	private int verticalOverflow;
	private int wrap;

	public Insets getInsets()
	{
		return this.insets;
	}

	/** 0 top, 1 centre, 2 bottom, 3 justified, 4 distributed. */
	public int getAnchor()
	{
		return this.anchor;
	}

	public void setAnchor(int value)
	{
		this.anchor = value;
	}

	public void setAnchorCentered(boolean value)
	{
		this.anchorCentered = value;
	}

	public void setForceAntiAlias(boolean value)
	{
		this.forceAntiAlias = value;
	}

	public void setFromWordArt(boolean value)
	{
		this.fromWordArt = value;
	}

	public void setRotation(Angle value)
	{
		this.rotation = value;
	}

	public int getColumnCount()
	{
		return this.columnCount;
	}

	public void setColumnCount(int value)
	{
		this.columnCount = value;
	}

	/** 1 when columns run right to left, else 0. */
	public void setRightToLeftColumns(int value)
	{
		this.rightToLeftColumns = value;
	}

	public int getColumnSpacing()
	{
		return this.columnSpacing;
	}

	public void setColumnSpacing(int value)
	{
		this.columnSpacing = value;
	}

	public void setCompatibleLineSpacing(boolean value)
	{
		this.compatibleLineSpacing = value;
	}

	public void setSpaceFirstLastParagraph(boolean value)
	{
		this.spaceFirstLastParagraph = value;
	}

	/** 0 overflow, 1 clip. */
	public void setHorizontalOverflow(int value)
	{
		this.horizontalOverflow = value;
	}

	public void setUpright(boolean value)
	{
		this.upright = value;
	}

	/** 0 horizontal, 1 vertical, 2 vertical 270, up to 6 for right-to-left word art. */
	public void setVertical(int value)
	{
		this.vertical = value;
	}

	/** 0 overflow, 1 ellipsis, 2 clip. */
	public void setVerticalOverflow(int value)
	{
		this.verticalOverflow = value;
	}

	/** 0 none, 1 square. */
	public void setWrap(int value)
	{
		this.wrap = value;
	}
}
