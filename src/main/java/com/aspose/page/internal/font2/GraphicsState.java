package com.aspose.page.internal.font2;

class GraphicsState
{
	private MutablePoint currentPoint;

	/**
	 * Gets the current point.
	 * 
	 * @return the current point
	 */
	public MutablePoint getCurrentPoint()
	{
		return currentPoint;
	}

	/**
	 * Sets the current point.
	 * 
	 * @param currentPoint
	 *            the current point to set
	 */
	public void setCurrentPoint(MutablePoint currentPoint)
	{
		this.currentPoint = currentPoint;
	}

	/**
	 * Constructs a {@link GraphicsState}.
	 */
	public GraphicsState()
	{
		// Path and font holder are new for each instance. The current point starts as the shared
		// MutablePoint.UNSET.
		this.setPath(new FontOutline());
		this.currentPoint = MutablePoint.UNSET;
		this.setFont(new SegmentListHolder());
	}

	private FontOutline path;

	/**
	 * Gets the path.
	 * 
	 * @return the path
	 */
	public FontOutline getPath()
	{
		return path;
	}

	/**
	 * Sets the path.
	 * 
	 * @param path
	 *            the path to set
	 */
	public void setPath(FontOutline path)
	{
		this.path = path;
	}

	private SegmentListHolder fontField;

	/**
	 * Accessor for fontField.
	 * 
	 * @return the fontField
	 */
	SegmentListHolder getFont()
	{
		return fontField;
	}

	/**
	 * Mutator for fontField.
	 * 
	 * @param fontField
	 *            the fontField to set
	 */
	void setFont(SegmentListHolder fontField)
	{
		this.fontField = fontField;
	}
}
