/*
 * Base for CSS numeric values: each instance keeps a unit code, a resolution and a long raw value
 * holding the amount in the subclass's base unit times its scale factor. Subclasses supply the
 * base unit, scale factor, type code, supported units and the pairwise convert. setValue converts
 * into the base unit and scales, and convertTo unscales and converts out to the requested unit.
 * Because every stored amount is in the base unit, the static arithmetic, comparison and equality
 * helpers work on raw values directly. They first check that the type codes match and, for add,
 * subtract and equals, the resolutions.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.Int64Utils;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.MathUtil;

public abstract class Numeric {
    
    /**
     * A fixed en-US culture keeps toString and formatAs output independent of the default locale,
     * with a period as decimal separator.
     */
    private static final Locale2 culture = new Locale2("en-US");
    /**
     * Stays 0 until a subclass calls setResolution; LengthNumeric does so in its constructor
     * before storing a value.
     */
    private int resolution;
    /**
     * At 72, LengthNumeric treats one inch as 72 points.
     */
    protected static final int DEFAULT_RESOLUTION = 72;
    
    
    /**
     * The resolution of the measure unit.
     */
    protected int getResolution() {
        return resolution;
    }
    
    
    protected void setResolution(int resolution) {
        this.resolution = resolution;
    }
    
    
    /**
     * Multiplier between the base-unit amount and rawValue: 10000 in LengthNumeric, 1000 in
     * ViewportRelativeNumeric.
     */
    protected abstract int getScaleFactor();
    
    
    /**
     * Gets base unit.
     */
    protected abstract int getBaseUnit();
    
    
    /**
     * Returns a NumericType code; add and subtract switch on its number, and equals and the
     * comparisons require it to match.
     */
    protected abstract int getTypeId();
    
    /**
     * Held in the base unit, so two instances of one type and resolution can be compared or summed
     * whatever their units.
     */
    private long rawValue;
    
    
    protected long getRawValue() {
        return rawValue;
    }
    
    
    protected void setRawValue(long rawValue) {
        this.rawValue = rawValue;
    }
    
    private int unit;
    
    
    protected int getUnit() {
        return unit;
    }
    
    
    protected void setUnit(int unit) {
        this.unit = unit;
    }
    
    
    /**
     * Only records the unit; validation and the initial value are left to the subclass
     * constructor.
     */
    protected Numeric(int unit) {
        setUnit(unit);
    }
    
    
    /**
     * @return true, if the unit is supported; otherwise, false.
     * @param unit The unit
     */
    public abstract boolean isSupportedUnit(int unit);
    
    
    /**
     * Converts the value of the current numeric instance to the specified unit.
     * 
     * @param unit one of the enumeration values that specifies the unit to convert to.
     * @return Returns a double precision floating point number that represents the value.
     * @exception com.aspose.page.internal.runtime.ArgumentException Throws if the destination unit is not supported
     */
    public double convertTo(int unit) {
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringFormatter.format("Unit {0} is not supported", CastHelper.box(unit)));
        }
        
        // Example: raw 720000 over scale 10000 is 72 pt, which convert turns into 1 in at
        // resolution 72.
        double value = (double) getRawValue() / getScaleFactor();
        return convert(getBaseUnit(), unit, value);
    }
    
    
    /**
     * setValue value in unit supported by the class
     * @param value value in the instance of unit.
     * @exception com.aspose.page.internal.runtime.ArgumentException Throws if the current unit is not supported
     */
    protected void setValue(double value) {
        // Checks the instance's own unit, because value is read as being in that unit.
        if (!isSupportedUnit(getUnit())) {
            throw new ArgumentException(StringFormatter.format("Unit {0} is not supported", CastHelper.box(getUnit())));
        }
        
        // Converts into the base unit, rounds to three decimals and scales to a long: 2.5 in at 72
        // is 180 pt, raw 1800000 in LengthNumeric.
        setRawValue(CastHelper.castToInt64(MathUtil.round(convert(getUnit(), getBaseUnit(), value), 3, (short) 1) * getScaleFactor(), 14));
    }
    
    
    /**
     * @param fromUnit source measure unit
     * @param toUnit destination measure unit
     * @param value value in the source measure unit
     * @return The converted value
     */
    protected abstract double convert(int fromUnit, int toUnit, double value);
    
    
    /**
     * Sums raw values directly, which works because both share type, resolution and therefore base
     * unit; the result's unit only decides which subclass is created.
     */
    public static Numeric add(Numeric lhs, Numeric rhs) {
        // The non-short-circuit & evaluates both checks, and the null error is thrown only when
        // both arguments are null.
        if (ObjectUtils.referenceEquals(lhs, null) & ObjectUtils.referenceEquals(rhs, null)) {
            throw new ArgumentNullException("Arguments are null");
        }
        if (lhs.getTypeId() != rhs.getTypeId()) {
            throw new ArgumentException("Arguments have different types");
        }
        
        if (lhs.getResolution() != rhs.getResolution()) {
            throw new ArgumentException("Arguments have different resolution");
        }
        
        Numeric result;
        // Case labels are NumericType codes. Each branch builds an instance of the matching kind
        // with value 0, whose raw value is then overwritten.
        switch (lhs.getTypeId()) {
        case 7: // Resolution
            result = new ResolutionNumeric(CssUnit.DPI, 0);
            break;
        
        case 4: // Angle
            result = new AngleUnitConverter(CssUnit.DEG, 0);
            break;
        case 6: // Frequency
            result = new FrequencyUnitConverter(CssUnit.HZ, 0);
            break;
        
        case 3: // Length
            // Keeps the left resolution, equal to the right one after the check above.
            result = new LengthNumeric(CssUnit.PT, 0, lhs.getResolution());
            break;
        
        case 5: // Time
            result = new TimeNumeric(CssUnit.MS, 0);
            break;
        
        case 1: // Font relative
            // Keeps the left unit and the font size toLength picks for that unit.
            result = new CssLength(lhs.getUnit(), 0, toLength(lhs));
            break;
        case 2: // Viewport relative
            // The copy shares the left operand's viewport sizes.
            result = ViewportRelativeNumeric.copy(CastHelper.tryCast(lhs, ViewportRelativeNumeric.class));
            break;
        
        default:
            throw new ArgumentException(StringFormatter.format("Operator '+' is not implemented for type {0}", CastHelper.box(lhs.getTypeId())));
        }
        
        
        // Example: 10 pt (raw 100000) plus 1 in at 72 (raw 720000) gives raw 820000, read back as
        // 82 pt.
        result.setRawValue(lhs.getRawValue() + rhs.getRawValue());
        return result;
    }
    
    
    public static Numeric subtract(Numeric lhs, Numeric rhs) {
        if (ObjectUtils.referenceEquals(lhs, null) & ObjectUtils.referenceEquals(rhs, null)) {
            throw new ArgumentNullException("Arguments are null");
        }
        
        
        if (lhs.getTypeId() != rhs.getTypeId()) {
            throw new ArgumentException("Arguments have different types");
        }
        
        
        if (lhs.getResolution() != rhs.getResolution()) {
            throw new ArgumentException("Arguments have different resolutions");
        }
        
        Numeric result;
        switch (lhs.getTypeId()) {
        case 4: // Angle
            result = new AngleUnitConverter(CssUnit.DEG, 0);
            // Angles return here with the plain difference, so the result may be negative.
            result.setRawValue(lhs.getRawValue() - rhs.getRawValue());
            return result;
        
        case 6: // Frequency
            result = new FrequencyUnitConverter(CssUnit.HZ, 0);
            break;
        
        case 3: // Length
            result = new LengthNumeric(CssUnit.PT, 0, lhs.getResolution());
            break;
        
        case 5: // Time
            result = new TimeNumeric(CssUnit.MS, 0);
            break;
        case 7: // Resolution
            result = new ResolutionNumeric(CssUnit.DPI, 0);
            break;
        
        case 1: // Font relative
            result = new CssLength(lhs.getUnit(), 0, toLength(lhs));
            break;
        case 2: // Viewport relative
            result = ViewportRelativeNumeric.copy(CastHelper.tryCast(lhs, ViewportRelativeNumeric.class));
            break;
        
        
        default:
            throw new ArgumentException(StringFormatter.format("Operator '-' is not implemented for type {0}", CastHelper.box(lhs.getTypeId())));
        }
        
        long difference = lhs.getRawValue() - rhs.getRawValue();
        // All other types clamp at zero: 5 pt minus 8 pt gives raw 0 rather than -30000.
        result.setRawValue(difference > 0 ? difference : 0);
        
        return result;
    }
    
    
    /**
     * Chooses the CssLength font size that matches the unit: separate getters for ex, ch and rem,
     * and the plain font size for every other unit.
     */
    private static LengthNumeric toLength(Numeric lhs) {
        CssLength cssLength = CastHelper.tryCast(lhs, CssLength.class);
        switch (lhs.getUnit()) {
        case CssUnit.EX:
            return cssLength.getXFontSize();
        case CssUnit.CH:
            return cssLength.getZeroFontSize();
        case CssUnit.REM:
            return cssLength.getRootFontSize();
        
        default:
            return cssLength.getFontSize();
        }
    }
    
    
    /**
     * Compares raw base-unit values, so the units may differ; type codes must match, and
     * resolutions are not checked.
     */
    public static boolean isLess(Numeric lhs, Numeric rhs) {
        if (lhs.getTypeId() != rhs.getTypeId()) {
            throw new ArgumentException("Arguments have different types");
        }
        
        if (ObjectUtils.referenceEquals(lhs, null) || ObjectUtils.referenceEquals(rhs, null)) {
            throw new ArgumentNullException("An argument is null");
        }
        
        return lhs.getRawValue() < rhs.getRawValue();
    }
    
    
    /**
     * Same checks as isLess, with a strict greater-than.
     */
    public static boolean isGreater(Numeric lhs, Numeric rhs) {
        if (lhs.getTypeId() != rhs.getTypeId()) {
            throw new ArgumentException("Arguments have different types");
        }
        
        if (ObjectUtils.referenceEquals(lhs, null) || ObjectUtils.referenceEquals(rhs, null)) {
            throw new ArgumentNullException("An argument is null");
        }
        
        return lhs.getRawValue() > rhs.getRawValue();
    }
    
    
    public static boolean isLessOrEqual(Numeric lhs, Numeric rhs) {
        if (lhs.getTypeId() != rhs.getTypeId()) {
            throw new ArgumentException("Arguments have different types");
        }
        
        if (ObjectUtils.referenceEquals(lhs, null) || ObjectUtils.referenceEquals(rhs, null)) {
            throw new ArgumentNullException("An argument is null");
        }
        
        return lhs.getRawValue() <= rhs.getRawValue();
    }
    
    
    public static boolean isGreaterOrEqual(Numeric lhs, Numeric rhs) {
        if (lhs.getTypeId() != rhs.getTypeId()) {
            throw new ArgumentException("Arguments have different types");
        }
        
        if (ObjectUtils.referenceEquals(lhs, null) || ObjectUtils.referenceEquals(rhs, null)) {
            throw new ArgumentNullException("An argument is null");
        }
        
        return lhs.getRawValue() >= rhs.getRawValue();
    }
    
    
    //Equality section
    public static boolean isEqual(Numeric lhs, Numeric rhs) {
        // Two nulls count as equal and a single null as unequal; otherwise equals decides.
        if (ObjectUtils.referenceEquals(lhs, null) && ObjectUtils.referenceEquals(rhs, null)) {
            return true;
        }
        if (ObjectUtils.referenceEquals(lhs, null) || ObjectUtils.referenceEquals(rhs, null)) {
            return false;
        }
        
        return lhs.equals(rhs);
    }
    
    
    public static boolean isNotEqual(Numeric lhs, Numeric rhs) {
        return !isEqual(lhs, rhs);
    }
    
    
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        
        Numeric other = CastHelper.tryCast(obj, Numeric.class);
        if (other == null) {
            return false;
        }
        
        if (getTypeId() != other.getTypeId()) {
            return false;
        }
        
        // The unit is not compared: at the same resolution 1 in and 72 pt both hold raw 720000 and
        // are equal.
        return Int32Utils.equals(getResolution(), other.getResolution()) && getRawValue() == other.getRawValue();
    }
    
    
    @Override
    public int hashCode() {
        // Mixes the three fields equals compares, so equal instances get equal hashes.
        int hash = Integer.hashCode(getResolution()) * 397 ^ Int64Utils.hashCode(getRawValue());
        return hash * 397 ^ getTypeId();
    }
    
    
    @Override
    public String toString() {
        // Shows the amount in the base unit rather than the instance's unit, followed by the base
        // unit code.
        return StringFormatter.format(culture, "{0}{1}", CastHelper.box((double) getRawValue() / getScaleFactor()), CastHelper.box(getBaseUnit()));
    }
    
    
    public String formatAs(int unit) {
        // Converts first, so an unsupported unit throws from convertTo before anything is
        // formatted.
        return StringFormatter.format(culture, "{0}{1}", CastHelper.box(convertTo(unit)), CastHelper.box(unit));
    }
}
