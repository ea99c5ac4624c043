/*
 * Static conversions between length, angle and fixed-point units, with points as the common base.
 * Pixel, EMU and twentieth conversions are built from point conversions, and integer results go
 * through CommonUtils.roundToInt. Pixel methods without a dpi argument assume 96 per inch.
 * Thousandths, fiftieths and five-hundredths helpers scale to and from integer units, and the
 * rectangle helpers apply one conversion to each of a rectangle's four coordinates. The class
 * holds no state and cannot be instantiated.
 */
package com.aspose.page.internal.codec2;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.SizeInt;
import com.aspose.page.internal.geometry2.ThousandthsRect;
import com.aspose.page.internal.geometry2.ThousandthsSize;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.units.Color2;

public class UnitConverter
{
	private UnitConverter() {}

	/**
	 * 32768 minus 1/65536, the largest value a signed 16.16 fixed-point number holds; multiplied
	 * by 65536 it is 2147483647, the int maximum.
	 */
	public static final double    MAX_FIXED_16_16         = 32767.99998474121;

	public static final double    MIN_FIXED_16_16         = -32768.99998474121;

	/// <summary>
	/// Millimetres per inch
	/// </summary>
	public static final double    MM_PER_INCH             = 25.4;

	// Adobe points per inch
	private static final double   POINTS_PER_INCH         = 72.0;

	public static final float     POINT_SCALE_072         = 0.71999997F;

	public static final float     POINT_SCALE_0072        = 0.072000004F;

	/**
	 * 72 / 25.4, the number of points in one millimetre.
	 */
	private static final double   POINTS_PER_MM           = 2.834645669291339;

	public static final float     POINT_SCALE_028         = 0.28346458F;

	public static final float     POINT_SCALE_0028        = 0.028346457F;

	public static final float     POINT_SCALE_00028       = 0.0028346458F;

	/**
	 * Ten times POINTS_PER_MM.
	 */
	private static final double   POINTS_PER_CM           = 28.34645669291339;

	private static final double   POINTS_PER_PICA         = 12.0;

	public static final double    TWIPS_PER_POINT         = 20.0;

	/**
	 * 1440 twips per inch.
	 */
	private static final double   TWIPS_PER_INCH          = TWIPS_PER_POINT * POINTS_PER_INCH;

	private static final double   TWIPS_PER_CM            = 56.69291338582678;

	private static final double   PERCENT_BASE_240        = 240.0;

	public static final double    TOLERANCE               = 0.05;

	/**
	 * 12700 EMU per point, which gives 914400 per inch below.
	 */
	public static final double    EMU_PER_POINT           = 12700.0;

	/// <summary>
	/// EMU = English Metric Units
	/// </summary>
	private static final double   EMU_PER_INCH            = EMU_PER_POINT * POINTS_PER_INCH;

	private static final double   ANGLE_DIVISOR_36000     = 36000.00000000001;

	/// <summary>
	/// EMU = English Metric Units: 635
	/// </summary>
	private static final double   EMU_PER_TWIP            = EMU_PER_INCH / TWIPS_PER_INCH;

	public static final int       THOUSANDTHS_PER_UNIT    = 1000;

	/**
	 * 72000: points per inch scaled by a thousand.
	 */
	private static final int      POINTS_X1000            = (int) (POINTS_PER_INCH * THOUSANDTHS_PER_UNIT);

	/// <summary>
	/// Number of fiftieths per percent: 50
	/// </summary>
	public static final int       FIFTIETHS_PER_PERCENT   = 50;

	private static final int      PERCENT_UNITS_500       = 500;

	public static final double    UNITS_1584              = 1584.0;

	public static final int       UNITS_1584000           = 1584000;

	/// <summary>
	/// Angle units per degree
	/// </summary>
	public static final double    ANGLE_UNITS_PER_DEGREE  = 60000.0;

	/**
	 * Converts points to micrometres: 72 points are 25 400 micrometres.
	 */
	public static double pointsToMicrons(double value)
	{
		return value / POINTS_PER_INCH * MM_PER_INCH * 1000.0;
	}

	/**
	 * Gets the device pixels (at 96 dpi) a line width in points covers.
	 */
	public static double lineWidthScale(double value)
	{
		return pointsToPixels(value);
	}

	/**
	 * Gets the device pixels (at 96 dpi) a dash length in points covers.
	 */
	public static double dashScale(double value)
	{
		return pointsToPixels(value);
	}

	/**
	 * Converts picture units, 72 to the inch, to points.
	 */
	public static double unitsToPoints(int value)
	{
		// Both factors are 72, so the result equals value: 144 units give 144.0 points.
		return value * POINTS_PER_INCH / 72.0;
	}

	public static double pointsToPixels(double value)
	{
		return pointsToPixelsAtDpi(value, 96.0);
	}

	/**
	 * Divides by 72 points per inch, then multiplies by dpi: 18 points at 300 dpi give 75 pixels.
	 */
	public static double pointsToPixelsAtDpi(double value, double dpi)
	{
		return value / POINTS_PER_INCH * dpi;
	}

	public static int pointsToPixelsRounded(double value)
	{
		return CommonUtils.roundToInt(pointsToPixels(value));
	}

	public static int pointsToPixelsRoundedAtDpi(double value, double dpi)
	{
		return CommonUtils.roundToInt(pointsToPixelsAtDpi(value, dpi));
	}

	/**
	 * Rounds up to whole pixels before handing the result to MathUtil.roundToMultiple with 2. For
	 * example, 10.5 points at 96 dpi are exactly 14 pixels, so the ceiling keeps 14.
	 */
	public static int pointsToEvenPixels(double value, double dpi)
	{
		int result = (int) MathUtil.ceiling(pointsToPixelsAtDpi(value, dpi));
		result = MathUtil.roundToMultiple(result, 2);
		return result;
	}

	/**
	 * Both scale and dpi must be positive. Each side is scaled before conversion, so a 72 by 36
	 * point size at scale 2 and 96 dpi becomes 192 by 96 pixels.
	 */
	public static SizeInt scaleSizeToPixels(SizeF size, float scale, double dpi)
	{
		if (scale <= 0f)
		{
			throw new ArgumentOutOfRangeException("scale");
		}
		if (dpi <= 0)
		{
			throw new ArgumentOutOfRangeException("dpi");
		}
		return new SizeInt(pointsToPixelsRoundedAtDpi(size.getWidth() * scale, dpi),
				pointsToPixelsRoundedAtDpi(size.getHeight() * scale, dpi));
	}

	public static double pointsToHundredthsMm(double value)
	{
		return value / POINT_SCALE_00028;
	}

	public static int pointsToHundredthsMmRounded(double value)
	{
		return CommonUtils.roundToInt(pointsToHundredthsMm(value));
	}

	public static double hundredthsMmToPoints(double value)
	{
		return value * POINT_SCALE_00028;
	}

	public static double pixelsToPoints(double value)
	{
		return pixelsToPointsAtDpi(value, 96.0);
	}

	/**
	 * Converts each coordinate from 96-dpi pixels to points and passes them as X, bottom, right, Y
	 * to PdfRectangle.of.
	 */
	public static PdfRectangle rectToPoints(PdfRectangle rect)
	{
		return PdfRectangle.of((float) pixelsToPoints(rect.getX()), (float) pixelsToPoints(rect.getBottom()),
				(float) pixelsToPoints(rect.getRight()), (float) pixelsToPoints(rect.getY()));
	}

	/**
	 * 96 pixels at 96 dpi give 72 points.
	 */
	public static double pixelsToPointsAtDpi(double value, double dpi)
	{
		return value / dpi * POINTS_PER_INCH;
	}

	/**
	 * value is in units of which unitsPerInch make one inch: 96 pixels at 96 per inch give 1440
	 * twips.
	 */
	public static int unitsToTwips(double value, double unitsPerInch)
	{
		return CommonUtils.roundToInt(value / unitsPerInch * TWIPS_PER_INCH);
	}

	/**
	 * Multiplies before dividing, so scaleAndRound(50, 100, 240) computes 12000 / 100 and returns
	 * 120.
	 */
	public static int scaleAndRound(double source, double factor, double destination)
	{
		return CommonUtils.roundToInt(source * destination / factor);
	}

	public static double inchesToPoints(double value)
	{
		return value * POINTS_PER_INCH;
	}

	public static double pointsToInches(double value)
	{
		return value / POINTS_PER_INCH;
	}

	public static double mmToPoints(double value)
	{
		return value * POINTS_PER_MM;
	}

	public static double pointsToMm(double value)
	{
		return value / POINTS_PER_MM;
	}

	public static int cmToTwips(double value)
	{
		return CommonUtils.roundToInt(value * TWIPS_PER_CM);
	}

	public static int mmToPixelsRounded(double value)
	{
		return CommonUtils.roundToInt(mmToPixels(value));
	}

	/**
	 * 25.4 mm give 96 pixels.
	 */
	public static double mmToPixels(double value)
	{
		return value * 96.0 / MM_PER_INCH;
	}

	public static double inchesToPixels(double value)
	{
		return value * 96.0;
	}

	public static double cmToPoints(double value)
	{
		return value * POINTS_PER_CM;
	}

	public static double pointsToCm(double value)
	{
		return value / POINTS_PER_CM;
	}

	public static double picasToPoints(double value)
	{
		return value * POINTS_PER_PICA;
	}

	public static double pointsToPicas(double value)
	{
		return value / POINTS_PER_PICA;
	}

	/**
	 * Scales a percentage onto a base of 240: 50 gives 120.
	 */
	public static int percentToUnits(int value)
	{
		return CommonUtils.roundToInt(value * PERCENT_BASE_240 / 100.0);
	}

	/**
	 * Doubles before rounding, so 10.3 points give 21 half-points.
	 */
	public static int toHalfPoints(double value)
	{
		return CommonUtils.roundToInt(value * 2.0);
	}

	public static double halfPointsToPoints(int value)
	{
		return value / 2.0;
	}

	/**
	 * 1.3 points are 10.4 eighths, which round to 10.
	 */
	public static int toEighthPoints(double value)
	{
		return CommonUtils.roundToInt(value * 8.0);
	}

	public static double eighthPointsToPoints(int value)
	{
		return value / 8.0;
	}

	/**
	 * 4 gives 10.
	 */
	public static int scaleByTwoPointFive(int value)
	{
		return CommonUtils.roundToInt(value * 2.5);
	}

	/**
	 * Twenty per point: 12.5 points give 250.
	 */
	public static int toTwentieths(double value)
	{
		return CommonUtils.roundToInt(value * TWIPS_PER_POINT);
	}

	public static double twentiethsToPoints(int value)
	{
		return value / TWIPS_PER_POINT;
	}

	public static double twentiethsToPointsExact(double value)
	{
		return value / TWIPS_PER_POINT;
	}

	public static double twipsToCm(int value)
	{
		return value / TWIPS_PER_CM;
	}

	public static double unitsOf240ToInches(int value)
	{
		return value / PERCENT_BASE_240;
	}

	/**
	 * 300 twentieths are 15 points, which at 96 dpi round to 20 pixels.
	 */
	public static int twentiethsToPixelsRounded(int value)
	{
		return UnitConverter.pointsToPixelsRounded(UnitConverter.twentiethsToPoints(value));
	}

	/**
	 * 0.5 inch gives 720.
	 */
	public static int inchesToTwips(double value)
	{
		return CommonUtils.roundToInt(value * TWIPS_PER_INCH);
	}

	/**
	 * Divides by 635 EMU per twip, so 12700 EMU, one point, give 20.
	 */
	public static int emuToTwips(int value)
	{
		return CommonUtils.roundToInt(value / EMU_PER_TWIP);
	}

	public static int twipsToEmu(int value)
	{
		return CommonUtils.roundToInt(value * EMU_PER_TWIP);
	}

	/**
	 * 1.5 points give 19050 EMU.
	 */
	public static int pointsToEmu(double value)
	{
		return CommonUtils.roundToInt(value * EMU_PER_POINT);
	}

	/**
	 * Each coordinate becomes a rounded int EMU value, passed in the order X, bottom, right, Y.
	 */
	public static PdfRectangle rectPointsToEmu(PdfRectangle rect)
	{
		return PdfRectangle.of(pointsToEmu(rect.getX()), pointsToEmu(rect.getBottom()), pointsToEmu(rect.getRight()),
				pointsToEmu(rect.getY()));
	}

	public static double emuToPoints(int emu)
	{
		return emu / EMU_PER_POINT;
	}

	public static double emuToPointsExact(double emu)
	{
		return emu / EMU_PER_POINT;
	}

	public static PdfRectangle rectEmuToPoints(PdfRectangle rect)
	{
		return PdfRectangle.of((float) emuToPointsExact(rect.getX()), (float) emuToPointsExact(rect.getBottom()),
				(float) emuToPointsExact(rect.getRight()), (float) emuToPointsExact(rect.getY()));
	}

	/**
	 * The int from pointsToEmu widens to double; one 96-dpi pixel is 0.75 point, or 9525 EMU.
	 */
	public static double pixelsToEmu(int value)
	{
		return pointsToEmu(pixelsToPoints(value));
	}

	public static double pixelsToEmuAtDpi(int value, double dpi)
	{
		return pointsToEmu(pixelsToPointsAtDpi(value, dpi));
	}

	/**
	 * Each coordinate is cast to int before conversion, which drops its fraction: 1.9 becomes 1
	 * pixel.
	 */
	public static PdfRectangle rectPixelsToEmuAtDpi(PdfRectangle rect, double dpi)
	{
		return PdfRectangle.of((float) pixelsToEmuAtDpi((int) rect.getX(), dpi),
				(float) pixelsToEmuAtDpi((int) rect.getBottom(), dpi), (float) pixelsToEmuAtDpi((int) rect.getRight(), dpi),
				(float) pixelsToEmuAtDpi((int) rect.getY(), dpi));
	}

	public static PdfRectangle rectPixelsToEmu(PdfRectangle rect)
	{
		return PdfRectangle.of((float) pixelsToEmu((int) rect.getX()), (float) pixelsToEmu((int) rect.getBottom()),
				(float) pixelsToEmu((int) rect.getRight()), (float) pixelsToEmu((int) rect.getY()));
	}

	public static double emuToInches(int value)
	{
		return value / EMU_PER_INCH;
	}

	/**
	 * 12700 EMU are one point, about 1.333 pixels at 96 dpi.
	 */
	public static float emuToPixels(int emu)
	{
		return (float) UnitConverter.pointsToPixels(emu / EMU_PER_POINT);
	}

	public static PdfRectangle rectEmuToPixels(PdfRectangle rect)
	{
		return PdfRectangle.of(emuToPixels((int) rect.getX()), emuToPixels((int) rect.getBottom()),
				emuToPixels((int) rect.getRight()), emuToPixels((int) rect.getY()));
	}

	/**
	 * 1800000 gives about 50.
	 */
	public static double angleUnits36000ToDegrees(int angleUnits36000)
	{
		return angleUnits36000 / ANGLE_DIVISOR_36000;
	}

	/**
	 * Computes scale * value / 72000 and rounds; pixelsToThousandths passes 96 as the scale, so
	 * 1500 gives 2.
	 */
	public static int scaledToThousandths(double value, double scale)
	{
		return CommonUtils.roundToInt((scale * value) / (POINTS_X1000));
	}

	public static int pixelsToThousandths(int value)
	{
		return scaledToThousandths(value, 96.0);
	}

	public static int toThousandths(double value)
	{
		return CommonUtils.roundToInt(value * THOUSANDTHS_PER_UNIT);
	}

	/**
	 * 1500 gives 1.5; toThousandths reverses it.
	 */
	public static float thousandthsToFloat(int value)
	{
		return value / (float) THOUSANDTHS_PER_UNIT;
	}

	public static int toFiftieths(int value)
	{
		return value * FIFTIETHS_PER_PERCENT;
	}

	/**
	 * Integer division truncates, so 149 gives 2, while toFiftieths(2) gives 100.
	 */
	public static int fiftiethsToPercent(int value)
	{
		return value / FIFTIETHS_PER_PERCENT;
	}

	public static int toFiveHundredths(double value)
	{
		// 0.5 gives 250; fiveHundredthsToFloat divides back.
		return CommonUtils.roundToInt(value * PERCENT_UNITS_500);
	}

	public static float fiveHundredthsToFloat(int value)
	{
		return value / (float) PERCENT_UNITS_500;
	}

	/**
	 * Passes left, bottom, right, top to the PdfRectangle constructor, each divided by 1000.
	 */
	public static PdfRectangle thousandthsToRect(ThousandthsRect rect)
	{
		return new PdfRectangle(thousandthsToFloat(rect.getLeft()), thousandthsToFloat(rect.getBottom()),
				thousandthsToFloat(rect.getRight()), thousandthsToFloat(rect.getTop()));
	}

	public static PointF thousandthsToSize(ThousandthsSize size)
	{
		return new PointF(thousandthsToFloat(size.getWidth()), thousandthsToFloat(size.getHeight()));
	}

	public static SizeF sizeToFloatSize(SizeInt size)
	{
		return new SizeF(thousandthsToFloat(size.getWidth()), thousandthsToFloat(size.getHeight()));
	}

	/**
	 * Passes X, Y, right, bottom to ThousandthsRect in that order, each multiplied by 1000 and
	 * rounded.
	 */
	public static ThousandthsRect rectToThousandths(PdfRectangle rect)
	{
		return new ThousandthsRect(toThousandths(rect.getX()), toThousandths(rect.getY()), toThousandths(rect.getRight()),
				toThousandths(rect.getBottom()));
	}

	public static ThousandthsSize sizeToThousandths(PointF point)
	{
		return new ThousandthsSize(toThousandths(point.getX()), toThousandths(point.getY()));
	}

	/**
	 * Divides by 1000 and then by 12 points per pica: 12000 gives 1.0.
	 */
	public static float thousandthsToPicas(int thousandths)
	{
		return (thousandths / (float) THOUSANDTHS_PER_UNIT) / (float) POINTS_PER_PICA;
	}

	/**
	 * Returns the same instance when it is already normalized; otherwise builds a new Color2 from
	 * red, green and blue alone.
	 */
	public static Color2 ensureNormalized(Color2 color)
	{
		return color.isNormalized() ? color
				: new Color2(color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * Reads 16.16 fixed point: 98304 gives 1.5.
	 */
	public static double fixed16ToDouble(int fixedValue)
	{
		return fixedValue / 65536.0;
	}

	/**
	 * convert a double value to 16.16 fixed point
	 * 
	 * @param value
	 *            a double in the range MIN_FIXED_16_16 to MAX_FIXED_16_16
	 * @return
	 *         value as Fixed16_16;
	 */
	public static int doubleToFixed16(double value)
	{
		double v = value;
		// Clamping keeps the top of the product inside int range, since MAX_FIXED_16_16 times
		// 65536 is exactly 2147483647; 1.5 gives 98304.
		if (v > MAX_FIXED_16_16)
		{
			v = MAX_FIXED_16_16;
		}
		else if (v < MIN_FIXED_16_16)
		{
			v = MIN_FIXED_16_16;
		}
		return CommonUtils.roundToInt(v * 65536.0);
	}

	/**
	 * Divides by 60000 units per degree before the radian conversion: 5400000 is 90 degrees, about
	 * 1.5708 radians.
	 */
	public static double angleUnitsToRadians(double value)
	{
		return AngleConverter.toRadians(value / ANGLE_UNITS_PER_DEGREE);
	}

	public static double radiansToAngleUnits(double value)
	{
		// Works the reverse way: pi/2 radians give 90 degrees, or 5400000 units.
		return AngleConverter.toDegrees(value) * ANGLE_UNITS_PER_DEGREE;
	}

	/**
	 * Convert degrees to angle units without rounding
	 * 
	 * @param value
	 *            Degrees to convert
	 * @return Double representing angle units
	 */
	public static double degreesToAngleUnitsExact(double value)
	{
		return value * ANGLE_UNITS_PER_DEGREE;
	}

	public static double angleUnitsToDegreesExact(double value)
	{
		return value / ANGLE_UNITS_PER_DEGREE;
	}
}
