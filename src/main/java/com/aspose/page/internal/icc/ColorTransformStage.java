package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.NotSupportedException;

/**
 * One profile of a transform chain, read in one direction: from the device space to the connection
 * space (forward) or back. It runs the lookup table of the rendering intent (lut16, lutAToB or lutBToA),
 * or the matrix and tone curves of a matrix/TRC profile, or the gray tone curve of a gray profile.
 * Values are normalized to [0, 1]; XYZ is encoded as 1.0 = 32768/65535, Lab as L/100, (a+128)/255, (b+128)/255.
 */
class ColorTransformStage
{
	private static final float[] D50 = { 0.9642f, 1.0000f, 0.8249f };

	private final IccProfile profile;
	private final boolean forward;
	private final int intent;
	private ColorSpace2 lut;
	private ToneCurve[] curves;
	private float[] matrix;
	private float[] inverse;
	private long inputSpace;
	private long outputSpace;

	private ColorTransformStage(IccProfile profile, boolean forward, int intent)
	{
		this.profile = profile;
		this.forward = forward;
		this.intent = intent;
	}

	/**
	 * Creates the stage of a profile for a direction and rendering intent. Black point compensation and
	 * the quality setting do not change how a stage evaluates.
	 */
	public static ColorTransformStage create(IccProfile profile, boolean forward, int intent, boolean compensateBP, boolean useQuality)
	{
		return new ColorTransformStage(profile, forward, intent);
	}

	/**
	 * Reads the tags the stage needs.
	 */
	public void initialize()
	{
		ProfileHeader header = profile.getHeader();
		int base = forward ? TagSignature.A_TO_B0 : TagSignature.B_TO_A0;
		int index = intent == 3 ? 1 : (intent >= 0 && intent <= 2 ? intent : 0);
		TagData data = profile.getTag(base + index);
		if (data == null && index != 0)
		{
			data = profile.getTag(base);
		}
		inputSpace = forward ? header.colorSpace : header.pcs;
		outputSpace = forward ? header.pcs : header.colorSpace;
		if (data instanceof ColorSpace2)
		{
			lut = (ColorSpace2) data;
			Clut3D clut = lut.peekLookupTable();
			if (clut != null && clut.offsets == null)
			{
				clut.computeOffsets();
			}
			return;
		}
		if (header.colorSpace == ColorSpaceType.grayData)
		{
			curves = new ToneCurve[] { curve(TagSignature.GRAY_TRC) };
		}
		else
		{
			float[] r = ((XyzTag) required(TagSignature.RED_MATRIX_COLUMN)).getValues();
			float[] g = ((XyzTag) required(TagSignature.GREEN_MATRIX_COLUMN)).getValues();
			float[] b = ((XyzTag) required(TagSignature.BLUE_MATRIX_COLUMN)).getValues();
			matrix = new float[] { r[0], g[0], b[0], r[1], g[1], b[1], r[2], g[2], b[2] };
			inverse = invert(matrix);
			curves = new ToneCurve[] { curve(TagSignature.RED_TRC), curve(TagSignature.GREEN_TRC), curve(TagSignature.BLUE_TRC) };
		}
		// the shaper stages work on XYZ, whatever the header names as connection space
		if (forward)
		{
			outputSpace = ColorSpaceType.xyzData;
		}
		else
		{
			inputSpace = ColorSpaceType.xyzData;
		}
	}

	private TagData required(int signature)
	{
		TagData data = profile.getTag(signature);
		if (data == null)
		{
			throw new NotSupportedException("The profile has neither a lookup table nor a matrix and tone curves for this direction");
		}
		return data;
	}

	private ToneCurve curve(int signature)
	{
		return (ToneCurve) required(signature);
	}

	private static float[] invert(float[] m)
	{
		float a = m[4] * m[8] - m[5] * m[7];
		float b = m[5] * m[6] - m[3] * m[8];
		float c = m[3] * m[7] - m[4] * m[6];
		float det = m[0] * a + m[1] * b + m[2] * c;
		if (det == 0)
		{
			throw new IccProfileException("The matrix of the profile cannot be inverted");
		}
		return new float[] {
			a / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
			b / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
			c / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det };
	}

	public long getInputSpace()
	{
		return inputSpace;
	}

	public long getOutputSpace()
	{
		return outputSpace;
	}

	/**
	 * Tells whether the connection space side takes the legacy 16-bit Lab encoding (L 100 = 0xFF00)
	 * of lut8 and lut16 tables.
	 */
	public boolean usesV2Encoding()
	{
		return lut instanceof LutTableTag && profile.getHeader().pcs == ColorSpaceType.labData;
	}

	/**
	 * Transforms the pixel in place; the array holds at least as many entries as the larger channel count.
	 */
	public void transform(float[] pixel)
	{
		if (lut instanceof LutTableTag)
		{
			ColorMatrix m = lut.peekMatrix();
			if (m != null && inputSpace == ColorSpaceType.xyzData && !m.isIdentity())
			{
				m.apply(pixel);
			}
			applyCurves(lut.peekLutCurves(), pixel);
			applyClut(pixel);
			applyCurves(lut.peekInputCurves(), pixel);
		}
		else if (lut != null && lut.isInput())
		{
			// lutBToA: B curves, matrix, M curves, table, A curves
			applyCurves(lut.peekLutCurves(), pixel);
			applyMatrix(pixel);
			applyCurves(lut.peekOutputCurves(), pixel);
			applyClut(pixel);
			applyCurves(lut.peekInputCurves(), pixel);
		}
		else if (lut != null)
		{
			// lutAToB: A curves, table, M curves, matrix, B curves
			applyCurves(lut.peekInputCurves(), pixel);
			applyClut(pixel);
			applyCurves(lut.peekOutputCurves(), pixel);
			applyMatrix(pixel);
			applyCurves(lut.peekLutCurves(), pixel);
		}
		else if (matrix == null)
		{
			if (forward)
			{
				float y = curves[0].evaluate(pixel[0]);
				for (int i = 0; i < 3; i++)
				{
					pixel[i] = ColorMath.clamp(ColorConverter.encodeSample(D50[i] * y));
				}
			}
			else
			{
				pixel[0] = curves[0].invert(ColorMath.clamp01(ColorConverter.decodeSample(pixel[1])));
			}
		}
		else if (forward)
		{
			float r = curves[0].evaluate(pixel[0]);
			float g = curves[1].evaluate(pixel[1]);
			float b = curves[2].evaluate(pixel[2]);
			for (int i = 0; i < 3; i++)
			{
				pixel[i] = ColorMath.clamp(ColorConverter.encodeSample(matrix[i * 3] * r + matrix[i * 3 + 1] * g + matrix[i * 3 + 2] * b));
			}
		}
		else
		{
			float x = ColorConverter.decodeSample(pixel[0]);
			float y = ColorConverter.decodeSample(pixel[1]);
			float z = ColorConverter.decodeSample(pixel[2]);
			for (int i = 0; i < 3; i++)
			{
				float linear = ColorMath.clamp01(inverse[i * 3] * x + inverse[i * 3 + 1] * y + inverse[i * 3 + 2] * z);
				pixel[i] = curves[i].invert(linear);
			}
		}
	}

	private static void applyCurves(ToneCurve[] curves, float[] pixel)
	{
		if (curves == null)
		{
			return;
		}
		for (int i = 0; i < curves.length; i++)
		{
			if (curves[i] != null)
			{
				pixel[i] = curves[i].evaluate(pixel[i]);
			}
		}
	}

	private void applyMatrix(float[] pixel)
	{
		ColorMatrix m = lut.peekMatrix();
		if (m != null)
		{
			m.apply(pixel);
		}
	}

	private void applyClut(float[] pixel)
	{
		Clut3D clut = lut.peekLookupTable();
		if (clut != null && clut.values != null)
		{
			clut.interpolate(pixel);
		}
	}
}
