/*
 * Converts time values between seconds and milliseconds, and gives the Numeric base its type id 5,
 * scale factor 1000 and base unit 21.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.ArgumentException;

/**
 * A time in seconds (20) or milliseconds (21); the value is held in milliseconds.
 */
public final class TimeNumeric extends Numeric {

    public TimeNumeric(int unit, double value) {
        super(unit);
        setValue(value);
    }

    @Override
    protected int getTypeId() {
        return 5;
    }

    @Override
    protected int getScaleFactor() {
        return SCALE_FACTOR;
    }

    @Override
    protected int getBaseUnit() {
        return 21;
    }

    @Override
    public boolean isSupportedUnit(final int unit) {
        return unit == 20 || unit == 21;
    }

    @Override
    protected double convert(int fromUnit, int toUnit, double value) {
        // A unit other than 20 or 21 on either side throws here rather than falling through to the
        // factor of 1 in perBaseUnit.
        if (!isSupportedUnit(fromUnit) || !isSupportedUnit(toUnit)) {
            throw new ArgumentException("Only time units are supported");
        }

        // Scales through milliseconds: 2.5 seconds (20) to milliseconds (21) is 2.5 * 1000 / 1 =
        // 2500, and 2500 back to seconds is 2500 * 1 / 1000 = 2.5.
        return value * perBaseUnit(fromUnit) / perBaseUnit(toUnit);
    }

    /** How many milliseconds one of the unit is. */
    private static double perBaseUnit(int unit) {
        return unit == 20 ? 1000.0 : 1.0;
    }

    private static final int SCALE_FACTOR = 1000;
}
