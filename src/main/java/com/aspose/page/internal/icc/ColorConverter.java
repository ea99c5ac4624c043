/*
 * Converts pixel values between the two profile connection spaces, XYZ and Lab, as a pixel passes
 * through a chain of transform stages, and rescales Lab between V2 and V4 encodings. An instance
 * tracks the space the pixel is in (intent) and whether it still holds V2-scaled Lab
 * (relativeBlack). setIntent seeds that state, applyStage runs before each stage to adapt the
 * pixel to the stage's input and then records the stage's output, and applyIntentChange adapts the
 * final pixel to the requested output space. The static helpers chain small steps on the same
 * three-element array in place: normalizing or denormalizing Lab, converting with a white point,
 * and scaling XYZ samples, with ColorMath.clampAll applied when bpc is set.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.runtime.MathUtil;

class ColorConverter
	{
		/**
		 * Reference white used by the D50 routines and whenever a null white point is passed;
		 * these are the D50 values of the profile connection space.
		 */
		private static float[] WHITE_POINT = {0.9642f, 1.0000f, 0.8249f};
		/**
		 * True while the pixel holds V2-scaled Lab that has not been rescaled to V4; it is set
		 * only when the current space is Lab.
		 */
		private boolean relativeBlack = false;
		/**
		 * Space the pixel is currently in; applyStage overwrites it with each stage's output
		 * space.
		 */
		private long intent = ColorSpaceType.unknownData;
		
		public ColorConverter()
		{
			this.relativeBlack = false;
			this.intent = ColorSpaceType.unknownData;
		}
		
		public void setIntent(long intent, boolean relativeBlack)
		{
			// The V2 flag is kept only for Lab, because V2/V4 rescaling here applies only to Lab
			// values.
			this.relativeBlack = ColorMath.isLab(intent) && relativeBlack;
			this.intent = intent;
		}
		
		public void applyStage(float[] pixel, ColorTransformStage stage)
		{
			long out = stage.getInputSpace();
			// The local named out holds the stage's input space, and input tells whether the stage
			// uses V2 encoding.
			boolean input = stage.usesV2Encoding();
			// True when the stage expects V2 encoding and its input space is Lab.
			boolean toAbsolute = input && out == ColorSpaceType.labData;
			boolean bpc = true;
			// A pending V2 value going to a stage that does not expect V2 is rescaled to V4, then
			// converted when the stage's input is XYZ.
			if (this.relativeBlack && !toAbsolute)
			{
				toV4Pcs(pixel, bpc);
				if (out == ColorSpaceType.xyzData)
				{
					labToXyzPcs(pixel, bpc);
				}
			}
			else if (!this.relativeBlack && toAbsolute)
			{
				// The value is brought into Lab first, then scaled down to V2.
				if (this.intent == ColorSpaceType.xyzData)
				{
					xyzToLabPcs(pixel, bpc);
				}
				toV2Pcs(pixel, bpc);
			}
			else if (this.intent != out)
			{
				if (this.intent == ColorSpaceType.xyzData && out == ColorSpaceType.labData)
				{
					xyzToLabPcs(pixel, bpc);
				}
				else if (this.intent == ColorSpaceType.labData && out == ColorSpaceType.xyzData)
				{
					labToXyzPcs(pixel, bpc);
				}
			}
			// Records the stage's output so the next call adapts from it; relativeBlack becomes
			// true only for a V2 stage whose output is Lab.
			this.intent = stage.getOutputSpace();
			this.relativeBlack = input && this.intent == ColorSpaceType.labData;
		}
		
		public void applyIntentChange(float[] pixel, long newIntent)
		{
			boolean bpc = true;
			// Unlike applyStage, this never converts to V2, so V2 Lab leaving the chain is always
			// rescaled to V4 first; the tracked state is left unchanged.
			if (this.relativeBlack)
			{
				toV4Pcs(pixel, bpc);
				if (newIntent == ColorSpaceType.xyzData)
				{
					labToXyzPcs(pixel, bpc);
				}
			}
			else if (this.intent != newIntent)
			{
				if (this.intent == ColorSpaceType.xyzData && newIntent == ColorSpaceType.labData)
				{
					xyzToLabPcs(pixel, bpc);
				}
				else if (this.intent == ColorSpaceType.labData && newIntent == ColorSpaceType.xyzData)
				{
					labToXyzPcs(pixel, bpc);
				}
			}
		}
		
		/**
		 * Takes normalized Lab in 0..1; for example (1, 0.50196, 0.50196) denormalizes to L 100, a
		 * 0, b 0, becomes the white point (0.9642, 1, 0.8249), and is scaled by 32768/65535 to
		 * about (0.4821, 0.5000, 0.4125).
		 */
		public static void labToXyzPcs(float[] pixel, boolean bpc)
		{
			denormalizeLab(pixel);
			labToXyzD50(pixel);
			encodeSamples(pixel);
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
		}
		
		public static void labToXyzWithWhitePoint(float[] pixel, boolean bpc, float[] whitePoint)
		{
			denormalizeLab(pixel);
			labToXyz(pixel, whitePoint);
			encodeSamples(pixel);
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
		}
		
		/**
		 * Runs the steps of labToXyzPcs in reverse order, clamping both before the samples are
		 * decoded and after Lab is normalized.
		 */
		public static void xyzToLabPcs(float[] pixel, boolean bpc)
		{
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
			decodeSamples(pixel);
			xyzToLabD50(pixel);
			normalizeLab(pixel);
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
		}
		
		public static void xyzToLabWithWhitePoint(float[] pixel, boolean bpc, float[] whitePoint)
		{
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
			decodeSamples(pixel);
			xyzToLab(pixel, whitePoint);
			normalizeLab(pixel);
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
		}
		
		/**
		 * A null white point falls back to D50; the result is unnormalized Lab with L near 0..100.
		 */
		public static void xyzToLab(float[] pixel, float[] whitePoint)
		{
			if (whitePoint == null)
			{
				whitePoint = WHITE_POINT;
			}
			float x2 = labF(pixel[0] / whitePoint[0]);
			float y2 = labF(pixel[1] / whitePoint[1]);
			float z2 = labF(pixel[2] / whitePoint[2]);
			pixel[0] = (116f * y2) - 16f;
			pixel[1] = 500f * (x2 - y2);
			pixel[2] = 200f * (y2 - z2);
		}
		
		public static void encodeLabWithWhitePoint(float[] pixel, boolean bpc, float[] whitePoint)
		{
			toV4Pcs(pixel, bpc);
			labToXyzWithWhitePoint(pixel, bpc, whitePoint);
		}
		
		/**
		 * Expects V2-scaled Lab: it is first rescaled to V4 and only then converted, matching the
		 * reverse order used by decodeLab.
		 */
		public static void encodeLab(float[] pixel, boolean bpc)
		{
			toV4Pcs(pixel, bpc);
			labToXyzPcs(pixel, bpc);
		}
		
		public static void decodeLabWithWhitePoint(float[] pixel, boolean bpc, float[] whitePoint)
		{
			xyzToLabWithWhitePoint(pixel, bpc, whitePoint);
			toV2Pcs(pixel, bpc);
		}
		
		public static void decodeLab(float[] pixel, boolean bpc)
		{
			xyzToLabPcs(pixel, bpc);
			toV2Pcs(pixel, bpc);
		}
		
		public static void toV4Pcs(float[] pixel, boolean bpc)
		{
			// Stretches the V2 maximum 65280/65535 (about 0.996109) to exactly 1.0.
			pixel[0] = ((pixel[0] * 65535f) / 65280f);
			pixel[1] = ((pixel[1] * 65535f) / 65280f);
			pixel[2] = ((pixel[2] * 65535f) / 65280f);
			if (bpc)
			{
				ColorMath.clampAll(pixel);
			}
		}
		
		public static void toV2Pcs(float[] pixel, boolean bpc)
		{
			// No clamp is needed here, because scaling by 65280/65535 never increases a value.
			pixel[0] = ((pixel[0] * 65280f) / 65535f);
			pixel[1] = ((pixel[1] * 65280f) / 65535f);
			pixel[2] = ((pixel[2] * 65280f) / 65535f);
		}
		
		public static void normalizeLab(float[] pixel)
		{
			// Maps L 0..100 to 0..1 and a/b -128..127 to 0..1; for example, a = 0 becomes 128/255,
			// about 0.50196.
			pixel[0] = pixel[0] / 100f;
			pixel[1] = (pixel[1] + 128f) / 255f;
			pixel[2] = (pixel[2] + 128f) / 255f;
		}
		
		public static void denormalizeLab(float[] pixel)
		{
			pixel[0] = pixel[0] * 100f;
			pixel[1] = (pixel[1] * 255f) - 128f;
			pixel[2] = (pixel[2] * 255f) - 128f;
		}
		
		public static float[] labToLch(float[] pixel)
		{
			float[] dst = new float[3];
			// Chroma is the length of (a, b), and hue is atan2 in degrees, wrapped into 0..360;
			// for example, a = 0 and b = -10 give hue -90, stored as 270.
			float c = (float) MathUtil.sqrt(pixel[1] * pixel[1] + pixel[2] * pixel[2]);
			float h = (float) (MathUtil.atan2(pixel[2], pixel[1]) * 180.00 / 3.14159265358979323846);
			while (h < 0)
			{
				h += 360f;
			}
			dst[0] = pixel[0];
			dst[1] = c;
			dst[2] = h;
			return dst;
		}
		
		public static float[] lchToLab(float[] pixel)
		{
			float[] dst = new float[3];
			dst[0] = pixel[0];
			// Inverse of labToLch: the hue in degrees is converted to radians, and a and b are its
			// cosine and sine scaled by the chroma.
			dst[1] = (float) (pixel[1] * MathUtil.cos(pixel[2] * 3.14159265358979323846 / 180.00));
			dst[2] = (float) (pixel[1] * MathUtil.sin(pixel[2] * 3.14159265358979323846 / 180.00));
			return dst;
		}
		
		public static float encodeSample(float value)
		{
			// Maps XYZ 1.0 to 32768/65535, about 0.5, so XYZ values up to about 2.0 fit the 0..1
			// range; decodeSample undoes it.
			return (value * 32768) / 65535f;
		}
		
		public static float decodeSample(float value)
		{
			return (value * 65535f) / 32768f;
		}
		
		public static void encodeSamples(float[] pixel)
		{
			for (int i = 0; i < 3; i++)
			{
				pixel[i] = encodeSample(pixel[i]);
			}
		}
		
		public static void decodeSamples(float[] pixel)
		{
			for (int i = 0; i < 3; i++)
			{
				pixel[i] = decodeSample(pixel[i]);
			}
		}
		
		public static void labToXyzD50(float[] pixel)
		{
			// Same computation as labToXyz with a null white point.
			float y2 = (pixel[0] + 16f) / 116f;
			float x2 = y2 + (pixel[1] / 500f);
			float z2 = y2 - (pixel[2] / 200f);
			pixel[0] = labFInverse(x2) * WHITE_POINT[0];
			pixel[1] = labFInverse(y2) * WHITE_POINT[1];
			pixel[2] = labFInverse(z2) * WHITE_POINT[2];
		}
		
		public static void xyzToLabD50(float[] pixel)
		{
			float x2 = labF(pixel[0] / WHITE_POINT[0]);
			float y2 = labF(pixel[1] / WHITE_POINT[1]);
			float z2 = labF(pixel[2] / WHITE_POINT[2]);
			pixel[0] = (116f * y2) - 16f;
			pixel[1] = 500f * (x2 - y2);
			pixel[2] = 200f * (y2 - z2);
		}
		
		public static void labToXyz(float[] pixel, float[] whitePoint)
		{
			if (whitePoint == null)
			{
				whitePoint = WHITE_POINT;
			}
			float y2 = (pixel[0] + 16f) / 116f;
			float x2 = y2 + (pixel[1] / 500f);
			float z2 = y2 - (pixel[2] / 200f);
			pixel[0] = labFInverse(x2) * whitePoint[0];
			pixel[1] = labFInverse(y2) * whitePoint[1];
			pixel[2] = labFInverse(z2) * whitePoint[2];
		}
		
		private static float labF(float value)
		{
			// Cube root above about 0.008856, and a linear segment below it so the curve stays
			// continuous near zero.
			if (value > 0.008856451679)
			{
				return (float) MathUtil.pow(value, 1.0 / 3.0);
			}
			return (float) ((7.787037037037037 * value) + 4.0 / 29.0);
		}
		
		private static float labFInverse(float value)
		{
			// 0.2069 is the cube root of the labF threshold, so values above it are cubed. Between
			// 4/29 and that point the linear segment is inverted, and anything at or below 4/29
			// yields 0 rather than a negative component.
			if (value > 0.20689303448275861)
			{
				return value * value * value;
			}
			else if (value > 4.0 / 29)
			{
				return (float) ((value - 4.0 / 29) / 7.787037037037037);
			}
			return 0f;
		}
	}
