/*
 * Converts angle values between four unit ids, which the code's comments name degrees (16),
 * gradians (17), radians (18) and turns (19), with degrees as the base unit. convert checks both
 * ids, returns the value unchanged for equal units, and otherwise applies a direct formula chosen
 * by a nested switch on source and then target unit, without passing through the base unit.
 */
package com.aspose.page.internal.units;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.NotSupportedException;

public final class AngleUnitConverter extends Numeric
{
    /**
     * degreesPerRadian and twoPi are six-decimal approximations, while radiansPerGradian uses
     * Math.PI, so radian results reached from degrees and from gradians can differ in the last
     * digits.
     */
    private static final double degreesPerGradian = 0.9; //degrees per gradian = 9.0/100.0;
    private static final double degreesInCircle = 360.0;
    private static final double degreesPerRadian = 57.295779;//degrees per rad. 180.0/PI
    private static final double radiansPerGradian = Math.PI / 200.0; //rad per gradian. PI/200.0 = 0.015707963267948966・・・
    private static final double twoPi = 6.283185;//2*PI
    private static final double gradiansInCircle = 400;

    public AngleUnitConverter(final int unitId, final double value) {
        super(unitId);
        setValue(value);
    }

    @Override
    protected int getScaleFactor() {
        return 1000;
    }

    @Override
    public boolean isSupportedUnit(final int unit) {
        // Only these four ids pass, and convert throws ArgumentException for any other.
        return unit == 16 || unit == 18 || unit == 17 || unit == 19;
    }

    @Override
    protected int getBaseUnit() {
        return 16;
    }

    @Override
    protected int getTypeId() {
        return 4;
    }

    @Override
    protected double convert(final int fromUnit, final int toUnit, double value) {
        if (!isSupportedUnit(fromUnit) || !isSupportedUnit(toUnit))
            throw new ArgumentException("Only angle units are supported");
        // Equal units return early, so a turn value such as 2.5 is not reduced here.
        if (fromUnit == toUnit)
            return value;
        else
        {
            switch(fromUnit)
            {
                case 16://degrees
                    switch (toUnit)
                    {
                        case 17: //gradian
                            // Example: 90 degrees / 0.9 = 100 gradians.
                            return value / AngleUnitConverter.degreesPerGradian;
                        case 18: //rad
                            // Example: 180 / 57.295779 gives about 3.14159 radians.
                            return value / AngleUnitConverter.degreesPerRadian;
                        case 19: //turn:
                            return value / AngleUnitConverter.degreesInCircle;
                    }
                    break;
                case 17: //gradian
                    switch (toUnit)
                    {
                        case 16: //degrees
                            return value * AngleUnitConverter.degreesPerGradian;
                        case 18://rad
                            return value * AngleUnitConverter.radiansPerGradian;
                        case 19: //turn
                            return value / AngleUnitConverter.gradiansInCircle;
                    }
                    break;
                case 18://rad
                    switch (toUnit)
                    {
                        case 16: //degrees
                            return value * AngleUnitConverter.degreesPerRadian;
                        case 17: //gradian
                            // Divides by radians per gradian: (PI/2) / (PI/200) = 100 gradians.
                            return value / AngleUnitConverter.radiansPerGradian;
                        case 19: //turn
                            return value / AngleUnitConverter.twoPi;
                    }
                    break;
                case 19://turn
                    // Only the fractional part of a turn is kept, and Java's remainder takes the
                    // sign of the value: 1.25 becomes 0.25 and -0.25 stays -0.25.
                    value %= 1;
                    // A whole number of turns, with a remainder under 1e-5, maps to one full turn
                    // rather than zero, so 2.0 turns gives 360 degrees, not 0.
                    if (MathUtil.abs(value) < 1e-5)
                        value = 1.0;//100%
                    switch (toUnit)
                    {
                        case 16: //degrees
                            // Example: 0.25 turn * 360 = 90 degrees.
                            return value * AngleUnitConverter.degreesInCircle;
                        case 17: //gradian
                            return value * AngleUnitConverter.gradiansInCircle;
                        case 18://rad
                            return value * AngleUnitConverter.twoPi;
                    }
                    break;
            }
        }
        throw new NotSupportedException("Conversion pair is not supported");
    }
}
