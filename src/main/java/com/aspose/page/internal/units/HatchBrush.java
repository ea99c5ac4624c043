/*
 * Hatch brush holding a mode number and two colours, with the type fixed to BrushType.HATCH. Each
 * colour setter rejects null, so neither colour is null after construction; mode accepts any int
 * unchecked.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.ArgumentNullException;

public class HatchBrush extends AbstractBrush
{

	/**
	 * The constructor passes BrushType.HATCH. Both colors go through their null-checking setters,
	 * so construction fails on a null color.
	 */
	public HatchBrush(int mode, Color2 endColor, Color2 startColor)
	{
		super(BrushType.HATCH);

		// endColor is set before startColor, so with both null the ArgumentNullException comes
		// from setEndColor.
		setMode(mode);
		setEndColor(endColor);
		setStartColor(startColor);
	}

	public int getMode()
	{
		return mode;
	}

	public void setMode(int value)
	{
		mode = value;
	}

	public Color2 getEndColor()
	{
		return endColor;
	}

	public void setEndColor(Color2 value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		endColor = value;
	}

	public Color2 getStartColor()
	{
		return startColor;
	}

	public void setStartColor(Color2 value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		startColor = value;
	}

	private Color2 startColor;
	private Color2 endColor;
	private int mode;
}
