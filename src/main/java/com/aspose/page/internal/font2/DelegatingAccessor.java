/*
 * Base class whose getters and setters forward each property, such as offsets, lengths, sizes,
 * opacity and spacing, to the DataStore of a DataOwner. The store is fetched once in the
 * constructor and used by every call, so reads see what setters wrote through any holder of that
 * same store.
 */
package com.aspose.page.internal.font2;

/**
 * 
 * Accessor that delegates to the data store of its owner.
 *         
 */
abstract class DelegatingAccessor
{
	/**
	 * Kept for subclasses; the methods in this class read and write only source.
	 */
	protected DataOwner target;
	protected DataStore source;

	/**
	 * getData() is called only here, so a store the owner takes on later is not seen by this
	 * accessor; value must not be null.
	 */
	protected DelegatingAccessor(DataOwner value)
	{
		target = value;
		source = value.getData();
	}

	public int[] getOffsets()
	{
		// Arrays pass straight through in both directions, with no copying in this class.
		return source.getOffsets();
	}

	public void setOffsets(int[] value)
	{
		source.setOffsets(value);
	}

	public int[] getLengths()
	{
		return source.getLengths();
	}

	public void setLengths(int[] value)
	{
		source.setLengths(value);
	}

	public int[] getStarts()
	{
		return source.getStarts();
	}

	public void setStarts(int[] value)
	{
		source.setStarts(value);
	}

	public int[] getEnds()
	{
		return source.getEnds();
	}

	public void setEnds(int[] value)
	{
		source.setEnds(value);
	}

	public double getRatio()
	{
		return source.getRatio();
	}

	public void setRatio(double value)
	{
		source.setRatio(value);
	}

	public int getWidth()
	{
		return source.getWidth();
	}

	public void setWidth(int value)
	{
		source.setWidth(value);
	}

	public int getHeight()
	{
		return source.getHeight();
	}

	public void setHeight(int value)
	{
		source.setHeight(value);
	}

	public int getDepth()
	{
		return source.getDepth();
	}

	public void setDepth(int value)
	{
		source.setDepth(value);
	}

	public int getStride()
	{
		return source.getStride();
	}

	public void setStride(int value)
	{
		source.setStride(value);
	}

	public int[] getIndexes()
	{
		return source.getIndexes();
	}

	public void setIndexes(int[] value)
	{
		source.setIndexes(value);
	}

	public int[] getValues()
	{
		return source.getValues();
	}

	public void setValues(int[] value)
	{
		source.setValues(value);
	}

	public boolean isClosed()
	{
		return source.isClosed();
	}

	public void setClosed(boolean value)
	{
		source.setClosed(value);
	}

	public int getCount()
	{
		return source.getCount();
	}

	public void setCount(int value)
	{
		source.setCount(value);
	}

	public double getOpacity()
	{
		return source.getOpacity();
	}

	public void setOpacity(double value)
	{
		source.setOpacity(value);
	}

	public int getAlignment()
	{
		return source.getAlignment();
	}

	public void setAlignment(int value)
	{
		source.setAlignment(value);
	}

	public int getSpacing()
	{
		return source.getSpacing();
	}

	public void setSpacing(int value)
	{
		source.setSpacing(value);
	}

	public int getPadding()
	{
		return source.getPadding();
	}

	public void setPadding(int value)
	{
		source.setPadding(value);
	}
}
