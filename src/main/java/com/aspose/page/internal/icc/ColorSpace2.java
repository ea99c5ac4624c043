/*
 * Abstract tag data shared by lookup-style transform tags: channel counts, direction, and lazily
 * created tone-curve arrays, a colour lookup table and a matrix. Each get method creates its
 * object on the first call and caches it. Each peek method returns the cached object, which is
 * null if it was never created. isSupported reports false at this level.
 */
package com.aspose.page.internal.icc;

abstract class ColorSpace2 extends TagData
{
	protected boolean isInput = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;
	protected ToneCurve[] inputCurves = null;
	protected ToneCurve[] outputCurves = null;
	protected ToneCurve[] lutCurves = null;
	private Clut3D lookupTable = null;
	private ColorMatrix matrix = null;
	/**
	 * Offset and length keep this placeholder value until setData is called.
	 */
	private long dataOffset = 0x3F3F3F3F;
	private long dataLength = 0x3F3F3F3F;
	
	public boolean isSupported()
	{
		return false;
	}
	
	public ToneCurve[] getInputCurves()
	{
		if (inputCurves == null)
		{
			// Input curves are sized by output channels when isInput is true, the opposite of the
			// output and LUT curves. Masking with 0xFF keeps channel counts of 128..255 from
			// turning negative.
			inputCurves = new ToneCurve[!isInput ? inputChannels & 0xFF : outputChannels & 0xFF];
		}
		return inputCurves;
	}
	
	public Clut3D getLookupTable(byte gridCount, byte inputPrecision)
	{
		Clut3D clut = lookupTable;
		if (clut == null)
		{
			// gridCount and inputPrecision matter only on the first call; later calls return the
			// cached table whatever is passed.
			clut = Clut3D.create(inputChannels, outputChannels, gridCount, inputPrecision);
			lookupTable = clut;
		}
		return clut;
	}
	
	public ToneCurve[] getOutputCurves()
	{
		if (outputCurves == null)
		{
			outputCurves = new ToneCurve[isInput ? inputChannels & 0xFF : outputChannels & 0xFF];
		}
		return outputCurves;
	}
	
	public ColorMatrix getMatrix(float[] values)
	{
		ColorMatrix matrix = this.matrix;
		if (matrix == null)
		{
			// values are used only when no matrix is cached yet, and a wrong length throws
			// ArgumentException from ColorMatrix.
			matrix = new ColorMatrix(values);
			this.matrix = matrix;
		}
		return matrix;
	}
	
	public ToneCurve[] getLutCurves()
	{
		if (lutCurves == null)
		{
			lutCurves = new ToneCurve[isInput ? inputChannels & 0xFF : outputChannels & 0xFF];
		}
		return lutCurves;
	}
	
	public void setData(long dataOffset, long dataSize)
	{
		this.dataOffset = dataOffset;
		this.dataLength = dataSize;
	}
	
	public boolean isInput()
	{
		return isInput;
	}
	
	public byte getInputChannels()
	{
		return inputChannels;
	}
	
	public byte getOutputChannels()
	{
		return outputChannels;
	}
	
	public ToneCurve[] peekInputCurves()
	{
		return inputCurves;
	}
	
	public ToneCurve[] peekOutputCurves()
	{
		return outputCurves;
	}
	
	public ToneCurve[] peekLutCurves()
	{
		return lutCurves;
	}
	
	public Clut3D peekLookupTable()
	{
		return lookupTable;
	}
	
	public ColorMatrix peekMatrix()
	{
		return matrix;
	}
}
