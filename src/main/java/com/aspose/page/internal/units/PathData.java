package com.aspose.page.internal.units;

/**
 * Base for brushes that carry coordinate arrays. The arrays are stored and returned by reference,
 * not copied, and stay null until set.
 */
public abstract class PathData extends BrushBase
{

	protected PathData(int unitId)
	{
		super(unitId);
	}

	public LengthValue[] getSegments()
	{
		return xSegments;
	}

	public void setSegments(LengthValue[] value)
	{
		xSegments = value;
	}

	public float[] getYCoords()
	{
		return yCoords;
	}

	public void setYCoords(float[] value)
	{
		yCoords = value;
	}

	public float[] getXCoords()
	{
		return xCoords;
	}

	public void setXCoords(float[] value)
	{
		xCoords = value;
	}

	private float[] xCoords;
	private float[] yCoords;
	private LengthValue[] xSegments;
}
