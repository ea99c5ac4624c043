/*
 * Stores a length as a long count of points times 10000 and converts it among cm, mm, Q, in, pc,
 * pt and px, with percentage values passed through unchanged. The constructor checks the unit,
 * then sets the resolution, then the value, because Numeric.setValue calls convert and every
 * factor there derives from the resolution. Each factor is computed lazily on first use and cached
 * in its own field, with 0 meaning not yet computed. A percentage is only turned into a length by
 * convertRelativeTo, which scales a second, absolute instance.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.InvalidOperationException;
import com.aspose.page.internal.runtime.StringFormatter;

public final class LengthNumeric extends Numeric {
    private static final int POINTS_PER_PICA = 12;
    private static final int MM_PER_CM = 10;
    private static final double CM_PER_INCH = 2.54;
    private static final double MM_PER_INCH = 25.4;
    /**
     * Holds 0.75: pt to px divides by it and px to pt multiplies, so 3 pt is 4 px; writing 4.0
     * keeps the division out of integer arithmetic, where 3 / 4 would be 0.
     */
    private static final double PX_PER_PT = 3 / 4.0;
    /**
     * 12 / 0.75 = 16, so 1 pc is 16 px.
     */
    private static final double PC_TO_PX_RATIO = POINTS_PER_PICA / PX_PER_PT;
    private static final int Q_PER_CM = 40;
    /**
     * Integer division gives exactly 4 Q per mm because 40 divides evenly by 10.
     */
    private static final int Q_PER_MM = (Q_PER_CM / MM_PER_CM);
    /**
     * 25.4 mm per inch times 4 Q per mm.
     */
    private static final double Q_PER_INCH = 101.6;
    /**
     * These caches start at 0 and are filled on first call; nothing resets them, so the resolution
     * has to be in place before the first conversion and stay fixed afterwards.
     */
    private int dpi;
    private double dotsPerCm;
    private double dotsPerMm;
    private double dotsPerQ;
    private double dotsPerPica;
    private double dotsPerPoint;
    private double dotsPerPicaMm;
    private double dotsPerQuarterMm;
    private double dotsPerPx;
    private double dotsPerPxCm;
    private double dotsPerPxMm;
    private double dotsPerQPx;
    
    
    /**
     * Returns the resolution, which the inch branches use as points per inch: at the default 72,
     * one inch is 72 pt. A resolution of 0 is never cached, so it is read again on every call.
     */
    private int getDpi() {
        if (dpi == 0) {
            dpi = getResolution();
        }
        return dpi;
    }
    
    private double getDotsPerCm() {
        if (dotsPerCm == 0) {
            // At 72 this is 72 / 2.54, about 28.35 pt per cm.
            dotsPerCm = ((double) getDpi()) / CM_PER_INCH;
        }
        return dotsPerCm;
    }
    
    private double getDotsPerMm() {
        if (dotsPerMm == 0) {
            dotsPerMm = ((double) getDpi()) / MM_PER_INCH;
        }
        return dotsPerMm;
    }
    
    private double getDotsPerQ() {
        if (dotsPerQ == 0) {
            dotsPerQ = ((double) getDpi()) / Q_PER_INCH;
        }
        return dotsPerQ;
    }
    
    private double getDotsPerPica() {
        if (dotsPerPica == 0) {
            // The resolution is widened before dividing: 72 gives 6, 100 gives about 8.33.
            dotsPerPica = ((double) getDpi()) / POINTS_PER_PICA;
        }
        return dotsPerPica;
    }
    
    private double getDotsPerPoint() {
        if (dotsPerPoint == 0) {
            // Points per cm over 12 gives picas per cm, about 2.36 at 72.
            dotsPerPoint = getDotsPerCm() / POINTS_PER_PICA;
        }
        return dotsPerPoint;
    }
    
    private double getDotsPerPicaMm() {
        if (dotsPerPicaMm == 0) {
            // Picas per mm, about 0.236 at 72.
            dotsPerPicaMm = getDotsPerMm() / POINTS_PER_PICA;
        }
        return dotsPerPicaMm;
    }
    
    private double getDotsPerQuarterMm() {
        if (dotsPerQuarterMm == 0) {
            // Picas per Q: picas per cm shared among 40 Q.
            dotsPerQuarterMm = getDotsPerPoint() / Q_PER_CM;
        }
        return dotsPerQuarterMm;
    }
    
    private double getDotsPerPx() {
        if (dotsPerPx == 0) {
            // Pixels per inch: 72 / 0.75 = 96 at the default resolution.
            dotsPerPx = ((double) getDpi()) / PX_PER_PT;
        }
        return dotsPerPx;
    }
    
    private double getDotsPerPxCm() {
        if (dotsPerPxCm == 0) {
            // Pixels per cm, about 37.8 at 72.
            dotsPerPxCm = getDotsPerCm() / PX_PER_PT;
        }
        return dotsPerPxCm;
    }
    
    private double getDotsPerPxMm() {
        if (dotsPerPxMm == 0) {
            // Pixels per mm, about 3.78 at 72.
            dotsPerPxMm = getDotsPerMm() / PX_PER_PT;
        }
        return dotsPerPxMm;
    }
    
    private double getDotsPerQPx() {
        if (dotsPerQPx == 0) {
            // Pixels per Q, about 0.945 at 72.
            dotsPerQPx = getDotsPerPxCm() / Q_PER_CM;
        }
        return dotsPerQPx;
    }
    
    /**
     * Gets whether this instance is absolute length.
     * 
     * true if this instance is absolute length; otherwise, false.
     */
    public boolean isAbsolute() {
        // Every supported unit except percentage counts as absolute, px included, since each
        // reduces to points through the resolution.
        return getUnit() != CssUnit.PERCENTAGE;
    }
    
    
    /**
     * Creates a length instance.
     * 
     * @param unit
     *            The unit of the length.
     * @param value
     *            The value.
     */
    public LengthNumeric(int unit, double value) {
        // Uses the default resolution of 72 inherited from Numeric.
        this(unit, value, DEFAULT_RESOLUTION);
    }
    
    
    /**
     * Creates a length instance.
     * 
     * @param unit
     *            The unit of the length.
     * @param value
     *            The value.
     * @param resolution
     *            The resolution used for conversions.
     */
    public LengthNumeric(int unit, double value, int resolution) {
        // Numeric records the unit first, so setValue below can read it.
        super(unit);
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringFormatter.format("Unit {0} is not supported by LengthNumeric", CastHelper.box(unit)));
        }
        
        // Must precede setValue, whose conversion into points reads the resolution through the
        // cached factors.
        setResolution(resolution);
        setValue(value);
    }
    
    
    protected int getTypeId() {
        return NumericType.LENGTH;
    }
    
    
    protected int getScaleFactor() {
        // setValue rounds to three decimals before scaling, so 1 cm at 72 becomes 28.346 pt and
        // raw 283460.
        return 10000;
    }
    
    
    /**
     * @inheritDoc
     */
    protected int getBaseUnit() {
        return CssUnit.PT;
    }
    
    
    /**
     * @inheritDoc
     */
    public boolean isSupportedUnit(int unit) {
        // Accepts absolute lengths and percentage only; font- and viewport-relative units are
        // refused by the constructor and by convertTo.
        return unit == CssUnit.CM || unit == CssUnit.MM || unit == CssUnit.Q || unit == CssUnit.PC || unit == CssUnit.PT || unit == CssUnit.IN || unit == CssUnit.PX || unit == CssUnit.PERCENTAGE;
    }
    
    
    /**
     * @inheritDoc
     */
    public double convertTo(int unit) {
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringFormatter.format("Unit {0} is not supported by LengthNumeric", CastHelper.box(unit)));
        }
        // An absolute length has no reference to be a percentage of, so this is refused; a
        // percentage instance asking for percentage gets its stored number back.
        if (unit == CssUnit.PERCENTAGE && isAbsolute()) {
            throw new ArgumentException("Only Absolute lengths units are allowed");
        }
        // Numeric.convertTo unscales the stored points and calls convert from PT to the target.
        return super.convertTo(unit);
    }
    
    
    /**
     * Converts the value of the current length instance to the specified unit.
     * 
     * @param unit
     *            one of the enumeration values that specifies the unit to convert to.
     * @param baseInstance
     *            The base instance. The base instance is used at converting the percentage lengths.
     * @return Returns a double precision floating point number that represents the value.
     */
    public double convertRelativeTo(int unit, LengthNumeric baseInstance) {
        // An absolute value needs no base, and a percentage target just returns the stored percent
        // number.
        if (isAbsolute() || unit == CssUnit.PERCENTAGE) {
            return convertTo(unit);
        }
        
        // Example: 50% of a 20 pt base asked in pt gives 20 * 50 / 100 = 10.
        double baseValue = baseInstance.convertTo(unit);
        double lengthInPercents = convertTo(CssUnit.PERCENTAGE);
        
        return baseValue * lengthInPercents / 100D;
    }
    
    
    /**
     * @inheritDoc
     */
    protected double convert(int fromUnit, int toUnit, double value) {
        if (fromUnit == toUnit) {
            return value;
        }
        
        // Percentages are stored as they are
        if (fromUnit == CssUnit.PERCENTAGE || toUnit == CssUnit.PERCENTAGE) {
            // So setValue keeps the percent number itself: 50% is stored as raw 500000 and read
            // back as 50.
            return value;
        }
        
        if (fromUnit == toUnit) {
            return value;
        }
        
        // Each supported absolute unit has a case listing all six other absolute units; a target
        // missing from an inner switch breaks out to the exception below.
        switch (fromUnit) {
            case CssUnit.CM:
                switch (toUnit) {
                    case CssUnit.MM:
                        return value * MM_PER_CM;
                    case CssUnit.Q:
                        return value * Q_PER_CM;
                    case CssUnit.IN:
                        return value / CM_PER_INCH;
                    case CssUnit.PT:
                        // Points per cm follow the resolution: 2 cm at 72 gives about 56.69 pt.
                        return value * getDotsPerCm();
                    case CssUnit.PC:
                        return value * getDotsPerPoint();
                    case CssUnit.PX:
                        return value * getDotsPerPxCm();
                }
                break;
            
            case CssUnit.MM:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / MM_PER_CM;
                    case CssUnit.Q:
                        // Multiplies by the exact integer 4.
                        return value * Q_PER_MM;
                    case CssUnit.IN:
                        return value / MM_PER_INCH;
                    case CssUnit.PT:
                        return value * getDotsPerMm();
                    case CssUnit.PC:
                        return value * getDotsPerPicaMm();
                    case CssUnit.PX:
                        return value * getDotsPerPxMm();
                }
                break;
            
            case CssUnit.Q:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / Q_PER_CM;
                    case CssUnit.MM:
                        return value / Q_PER_MM;
                    case CssUnit.IN:
                        return value / Q_PER_INCH;
                    case CssUnit.PT:
                        return value * getDotsPerQ();
                    case CssUnit.PC:
                        return value * getDotsPerQuarterMm();
                    case CssUnit.PX:
                        return value * getDotsPerQPx();
                }
                break;
            
            case CssUnit.IN:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value * CM_PER_INCH;
                    case CssUnit.MM:
                        return value * MM_PER_INCH;
                    case CssUnit.Q:
                        return value * Q_PER_INCH;
                    case CssUnit.PT:
                        // Points per inch equal the resolution, so 2 in at 72 is 144 pt.
                        return value * getDpi();
                    case CssUnit.PC:
                        return value * getDotsPerPica();
                    case CssUnit.PX:
                        return value * getDotsPerPx();
                }
                break;
            
            case CssUnit.PT:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / getDotsPerCm();
                    case CssUnit.MM:
                        return value / getDotsPerMm();
                    case CssUnit.Q:
                        return value / getDotsPerQ();
                    case CssUnit.IN:
                        // value is a double, so the int resolution divides in floating point: 36
                        // pt at 72 is 0.5 in.
                        return value / getDpi();
                    case CssUnit.PC:
                        return value / POINTS_PER_PICA;
                    case CssUnit.PX:
                        // 12 pt / 0.75 gives 16 px.
                        return value / PX_PER_PT; //get PX
                }
                break;
            
            case CssUnit.PC:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / getDotsPerPoint();
                    case CssUnit.MM:
                        return value / getDotsPerPicaMm();
                    case CssUnit.Q:
                        return value / getDotsPerQuarterMm();
                    case CssUnit.IN:
                        return value / getDotsPerPica();
                    case CssUnit.PT:
                        return value * POINTS_PER_PICA;
                    case CssUnit.PX:
                        // Picas go straight to pixels without the resolution: 1 pc is 16 px.
                        return value * PC_TO_PX_RATIO;
                }
                break;
            
            case CssUnit.PX:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / getDotsPerPxCm();
                    case CssUnit.MM:
                        return value / getDotsPerPxMm();
                    case CssUnit.Q:
                        return value / getDotsPerQPx();
                    case CssUnit.IN:
                        return value / getDotsPerPx();
                    case CssUnit.PT:
                        // 16 px * 0.75 gives 12 pt.
                        return value * PX_PER_PT;
                    case CssUnit.PC:
                        return value / PC_TO_PX_RATIO;
                }
                break;
        }
        throw new InvalidOperationException("Conversion pair is not supported");
    }
}
