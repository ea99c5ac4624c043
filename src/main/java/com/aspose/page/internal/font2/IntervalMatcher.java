/*
 * Filter that accepts a value lying in any interval of two bound lists, with each interval widened
 * on both sides by the shared tolerance factor; transform returns values unchanged.
 */
package com.aspose.page.internal.font2;

class IntervalMatcher implements DoubleFilter
{
	private double[] firstRanges;
	private double[] secondRanges;
	private double start;
	private double end;

	public IntervalMatcher(double[] r1,
		double[] r2, double st, double e)
	{
		// Arrays are cloned, so later edits to the caller's arrays have no effect; a null list
		// contributes no intervals.
		if (r1 != null)
		{
			this.firstRanges = (double[])(r1.clone());
		}

		if (r2 != null)
		{
			this.secondRanges = (double[])(r2.clone());
		}

		this.start = st;
		this.end = e;
	}

	public double[] getFirstRanges()
	{
		// Returns the internal clone itself, not a copy.
		return firstRanges;
	}

	public double[] getSecondRanges()
	{
		return secondRanges;
	}

	public double getStart()
	{
		return start;
	}

	public double getEnd()
	{
		return end;
	}

	@Override
	public boolean accepts(double value)
	{

		// Arrays are read as pairs, since the body's i++ and the loop's i++ together step by 2.
		// With factor 2.0, the pair (10, 20) or (20, 10) accepts 8 through 22; the second clause
		// covers descending pairs.
		for (int i = 0; firstRanges != null && i < firstRanges.length; i++)
		{
			if ((value >= (firstRanges[i] - ToleranceSettings.getInstance()
				                               .getFactor())
				&& value <= (firstRanges[i + 1] + ToleranceSettings.getInstance()
					                                 .getFactor())) || (value <= (firstRanges[i]
				+ ToleranceSettings.getInstance()
					  .getFactor())
				&& value >= (firstRanges[i + 1] - ToleranceSettings.getInstance()
					.getFactor())))
			{
				return true;
			}
			i++;
		}

		for (int i = 0; secondRanges != null && i < secondRanges.length; i++)
		{
			if ((value >= (secondRanges[i] - ToleranceSettings.getInstance()
				                                .getFactor())
				&& value <= (secondRanges[i + 1] + ToleranceSettings.getInstance()
					                                  .getFactor())) || (value <= (secondRanges[i]
				+ ToleranceSettings.getInstance()
					  .getFactor())
				&& value >= (secondRanges[i + 1] - ToleranceSettings.getInstance()
					.getFactor())))
			{
				return true;
			}
			i++;
		}

		return false;
	}

	@Override
	public double transform(double value)
	{
		return value;
	}
}
