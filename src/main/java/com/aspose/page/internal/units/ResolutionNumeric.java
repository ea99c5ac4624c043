package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.ArgumentException;

/**
 * A resolution in dpi (24), dots per centimetre (25) or dots per pixel (26); the value is held in dpi. One dpcm is 2.54 dpi and one dppx is 96 dpi.
 */
public final class ResolutionNumeric extends Numeric {

    public ResolutionNumeric(int unit, double value) {
        super(unit);
        setValue(value);
    }

    @Override
    protected int getTypeId() {
        return 7;
    }

    @Override
    protected int getScaleFactor() {
        return SCALE_FACTOR;
    }

    @Override
    protected int getBaseUnit() {
        return 24;
    }

    @Override
    public boolean isSupportedUnit(final int unit) {
        return unit == 24 || unit == 25 || unit == 26;
    }

    @Override
    protected double convert(int fromUnit, int toUnit, double value) {
        if (!isSupportedUnit(fromUnit) || !isSupportedUnit(toUnit)) {
            throw new ArgumentException("Only resolution units are supported");
        }

        return value * perBaseUnit(fromUnit) / perBaseUnit(toUnit);
    }

    /** How many dpi one of the unit is. */
    private static double perBaseUnit(int unit) {
        switch (unit) {
            case 25:
                return 2.54;
            case 26:
                return 96.0;
            default:
                return 1.0;
        }
    }

    private static final int SCALE_FACTOR = 1000;
}
