package com.aspose.page.internal.font2;

class DoubleRange implements DoubleFilter
{
	private double start;

	private double min;

	private double max;

	private double offset;

	private double length;

	/**
	 * Constructs a {@link DoubleRange} class.
	 * 
	 * @param start
	 * @param length
	 */
	public DoubleRange(double start, double length)
	{
		// max holds a span, not an end point. transform keeps values between min and min + max.
		this.start = start;
		this.length = length;
		this.min = start;
		this.max = length;
	}

	public double getStart()
	{
		return start;
	}

	public double getLength()
	{
		return length;
	}

	/**
	 * @return the min
	 */
	public double getMin()
	{
		return min;
	}

	/**
	 * @param min
	 *            the min to set
	 */
	public void setMin(double min)
	{
		this.min = min;
	}

	/**
	 * @return the max
	 */
	public double getMax()
	{
		return max;
	}

	/**
	 * @param max
	 *            the max to set
	 */
	public void setMax(double max)
	{
		this.max = max;
	}

	/**
	 * @return the offset
	 */
	public double getOffset()
	{
		return offset;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(double offset)
	{
		this.offset = offset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean accepts(double val)
	{
		// Accepts values inside the range, widened by maxStep at each end. The second clause
		// covers a negative length, where the range runs downward: with start 10, length -4 and
		// step 0.5, values from 5.5 to 10.5 pass.
		return (val >= start - (ToleranceSettings.getInstance().getMaxStep()) && val <= (start + length + (ToleranceSettings.getInstance().getMaxStep())))
				|| (val <= (start + (ToleranceSettings.getInstance().getMaxStep())) && val >= (start + length - (ToleranceSettings.getInstance().getMaxStep())));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public double transform(double off)
	{
		// Shifts by offset, then pulls a value that lies beyond an end to epsilon inside it. With
		// min 0 and max 10, 12 becomes 10 - epsilon and -1 becomes epsilon. Values exactly at an
		// end are kept.
		double value = off + offset;

		if (max > 0)
		{
			if (value > min + max)
			{
				value = min + max - (ToleranceSettings.getInstance().getEpsilon());
			}
			else if (value < min)
			{
				value = min + (ToleranceSettings.getInstance().getEpsilon());
			}
		}
		else
		{
			// With a non-positive max, the range is [min + max, min], and both ends are checked in
			// turn.
			if (value < min + max)
			{
				value = min + max + (ToleranceSettings.getInstance().getEpsilon());
			}

			if (value > min)
			{
				value = min - (ToleranceSettings.getInstance().getEpsilon());
			}
		}

		return value;
	}
}
