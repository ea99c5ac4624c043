/*
 * Holds sixteen values for an owner, each getter returning exactly what the matching setter last
 * stored. Nothing is checked: negative sizes, a count that differs from an array's length, or an
 * opacity outside 0 to 1 are all kept. Until set, arrays are null, numbers are zero and closed is
 * false. Setters keep the array they are given, not a copy, so a caller that later edits that
 * array also changes what this store returns.
 */
package com.aspose.page.internal.font2;

/**
 * The values an accessor reads and writes for its owner; each is kept as set, without checks.
 */
class DataStore
{
	/**
	 * Null until setOffsets runs; readers of the arrays must handle that.
	 */
	private int[] offsets;
	private int[] lengths;
	private int[] starts;
	private int[] ends;
	private double ratio;
	private int width;
	private int height;
	private int depth;
	private int stride;
	private int[] indexes;
	private int[] values;
	private boolean closed;
	private int count;
	private double opacity;
	private int alignment;
	private int spacing;
	private int padding;

	public int[] getOffsets()
	{
		return offsets;
	}

	public void setOffsets(int[] value)
	{
		// Keeps the caller's array itself; later edits through either reference are seen by both.
		offsets = value;
	}

	public int[] getLengths()
	{
		return lengths;
	}

	public void setLengths(int[] value)
	{
		lengths = value;
	}

	public int[] getStarts()
	{
		return starts;
	}

	public void setStarts(int[] value)
	{
		starts = value;
	}

	public int[] getEnds()
	{
		return ends;
	}

	public void setEnds(int[] value)
	{
		ends = value;
	}

	public double getRatio()
	{
		return ratio;
	}

	public void setRatio(double value)
	{
		ratio = value;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int value)
	{
		depth = value;
	}

	public int getStride()
	{
		return stride;
	}

	public void setStride(int value)
	{
		stride = value;
	}

	public int[] getIndexes()
	{
		return indexes;
	}

	public void setIndexes(int[] value)
	{
		indexes = value;
	}

	public int[] getValues()
	{
		return values;
	}

	public void setValues(int[] value)
	{
		values = value;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean value)
	{
		closed = value;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int value)
	{
		// Not tied to the length of any array held here.
		count = value;
	}

	public double getOpacity()
	{
		return opacity;
	}

	public void setOpacity(double value)
	{
		// Stored as given, without clamping to any range.
		opacity = value;
	}

	public int getAlignment()
	{
		return alignment;
	}

	public void setAlignment(int value)
	{
		alignment = value;
	}

	public int getSpacing()
	{
		return spacing;
	}

	public void setSpacing(int value)
	{
		spacing = value;
	}

	public int getPadding()
	{
		return padding;
	}

	public void setPadding(int value)
	{
		padding = value;
	}
}
