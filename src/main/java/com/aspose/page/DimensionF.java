package com.aspose.page;

/**
 * A width and a height in floating point.
 */
public class DimensionF
{
	/** The width. */
	public float width;

	/** The height. */
	public float height;

	/**
	 * @param width the width
	 * @param height the height
	 */
	public DimensionF(float width, float height)
	{
		this.width = width;
		this.height = height;
	}
}
