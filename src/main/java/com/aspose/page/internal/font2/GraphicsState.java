package com.aspose.page.internal.font2;

class GraphicsState
{
	private MutablePoint matrix;

	/**
	 * Gets the matrix.
	 * 
	 * @return the matrix
	 */
	public MutablePoint getMatrix()
	{
		return matrix;
	}

	/**
	 * Sets the matrix.
	 * 
	 * @param matrix
	 *            the matrix to set
	 */
	public void setMatrix(MutablePoint matrix)
	{
		this.matrix = matrix;
	}

	/**
	 * Constructs a {@link GraphicsState}.
	 */
	public GraphicsState()
	{
		// Path and font holder are new for each instance. The matrix starts as the shared
		// MutablePoint.UNSET.
		this.setPath(new FontOutline());
		this.matrix = MutablePoint.UNSET;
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
