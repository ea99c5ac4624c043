/*
 * Single shared set of tolerance values and switches, created once when the class loads and
 * reached through getInstance, since the constructor is private. The constructor fills in the
 * defaults, and the setters change that one instance, so every caller sees a change;
 * IntervalMatcher, for one, reads getFactor on each accepts call.
 */
package com.aspose.page.internal.font2;

class ToleranceSettings
{
	private static ToleranceSettings instance;
	private double epsilon;
	private double maxStep;
	private double factor;
	private double threshold;
	/**
	 * smoothing and snapping default to true through field initializers, which run before the
	 * constructor body.
	 */
	private boolean smoothing = true;
	private boolean snapping = true;
	private boolean clipping;
	private boolean wrapping;
	private boolean bounded;
	private double scaleFactor;
	private double limit;

	public static ToleranceSettings getInstance()
	{
		return instance;
	}

	/**
	 * Runs when the class first loads, so getInstance never returns null.
	 */
	static
	{
		instance = new ToleranceSettings();
	}

	private ToleranceSettings()
	{
		this.setEpsilon(0.01);
		this.setMaxStep(10.0);
		// Factor 2.0 is the margin IntervalMatcher adds around each interval bound.
		this.setFactor(2.0);
		this.setThreshold(5.0);
		this.setClipping(true);
		this.setWrapping(true);
		// Set to false explicitly, which is also the field's default value.
		this.setBounded(false);
		this.setScaleFactor(1.0);
		this.setLimit(100.0);
	}

	public double getScaleFactor()
	{
		return scaleFactor;
	}

	public void setScaleFactor(double value)
	{
		scaleFactor = value;
	}

	public double getLimit()
	{
		return limit;
	}

	public void setLimit(double value)
	{
		limit = value;
	}

	public double getEpsilon()
	{
		return epsilon;
	}

	public void setEpsilon(double value)
	{
		epsilon = value;
	}

	public double getMaxStep()
	{
		return maxStep;
	}

	public void setMaxStep(double value)
	{
		maxStep = value;
	}

	public double getFactor()
	{
		return factor;
	}

	public void setFactor(double value)
	{
		factor = value;
	}

	public double getThreshold()
	{
		return threshold;
	}

	public void setThreshold(double value)
	{
		threshold = value;
	}

	public boolean getSmoothing()
	{
		return smoothing;
	}

	public void setSmoothing(boolean value)
	{
		smoothing = value;
	}

	public boolean getSnapping()
	{
		return snapping;
	}

	public void setSnapping(boolean value)
	{
		snapping = value;
	}

	public boolean getClipping()
	{
		return clipping;
	}

	public void setClipping(boolean value)
	{
		clipping = value;
	}

	public boolean getWrapping()
	{
		return wrapping;
	}

	public void setWrapping(boolean value)
	{
		wrapping = value;
	}

	public boolean getBounded()
	{
		return bounded;
	}

	public void setBounded(boolean value)
	{
		bounded = value;
	}
}
