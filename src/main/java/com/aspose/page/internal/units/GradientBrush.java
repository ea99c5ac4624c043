package com.aspose.page.internal.units;

/**
 * Base for the gradient brushes: the blend (factors of the end colour at positions along the
 * gradient) and the interpolation colours (colours at positions). The arrays are stored and
 * returned by reference, not copied, and stay null until set.
 */
public abstract class GradientBrush extends BrushBase
{

	protected GradientBrush(int brushType)
	{
		super(brushType);
	}

	public ColorStop[] getInterpolationColors()
	{
		return interpolationColors;
	}

	public void setInterpolationColors(ColorStop[] value)
	{
		interpolationColors = value;
	}

	public float[] getBlendPositions()
	{
		return blendPositions;
	}

	public void setBlendPositions(float[] value)
	{
		blendPositions = value;
	}

	public float[] getBlendFactors()
	{
		return blendFactors;
	}

	public void setBlendFactors(float[] value)
	{
		blendFactors = value;
	}

	/** Same as getInterpolationColors. */
	public ColorStop[] getSegments()
	{
		return getInterpolationColors();
	}

	public void setSegments(ColorStop[] value)
	{
		setInterpolationColors(value);
	}

	/** Same as getBlendPositions. */
	public float[] getYCoords()
	{
		return getBlendPositions();
	}

	public void setYCoords(float[] value)
	{
		setBlendPositions(value);
	}

	/** Same as getBlendFactors. */
	public float[] getXCoords()
	{
		return getBlendFactors();
	}

	public void setXCoords(float[] value)
	{
		setBlendFactors(value);
	}

	private float[] blendFactors;
	private float[] blendPositions;
	private ColorStop[] interpolationColors;
}
