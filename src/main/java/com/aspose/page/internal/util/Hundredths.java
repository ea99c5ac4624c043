package com.aspose.page.internal.util;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Represents a value in hundredth of their unit
 */
public class Hundredths {

    /**
     * Hundredths value
     */
    private int value;

    /**
     * Creates new instances of Hundredths with value zero
     */
    public Hundredths() {
    }

    /**
     * Creates a new instance of Hundredths with given value in hundredths of point
     *
     * @param value value in hundredths of point
     */
    public Hundredths(int value) {
        // The int counts hundredths, so 150 stands for 1.5 of the unit.
        this.value = value;
    }


    /**
     * Compares two objects for equality
     *
     * @param other object to compare with
     * @return true if and only if both objects represents the same value
     */
    public boolean equalsValue(Hundredths other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }
        // Values are ints, so this exact comparison has no floating-point tolerance to worry
        // about.
        return other.value == value;
    }

    /**
     * Compares two objects for equality assuming that the other object is a Hundredths, too.
     *
     * @param obj Should be a Hundredths
     * @return true if and only if this und the other contain the same value
     * @see Hundredths#equalsValue(Hundredths)
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // The check requires the exact class, so subclasses are never equal to a Hundredths.
        if (ObjectUtils.getType(obj) != CastHelper.typeOf(Hundredths.class)) {
            return false;
        }
        return equalsValue((Hundredths) obj);
    }

    @Override
    public int hashCode() {
        // The value itself is the hash, which stays consistent with equalsValue.
        return value;
    }

    /**
     * Gets value in hundredths of point
     *
     * @return value in hundredths of point
     */
    public int getValue() {
        return value;
    }

    /**
     * Gets value as point ratio.
     *
     * @return value as point ratio
     */
    public double getRatio() {
        // The cast comes before the division. Without it, 150 / 100 would be integer division and
        // give 1 instead of 1.5.
        return ((double) getValue()) / 100;
    }

    /**
     * Gets the point ratio converted by {@link UnitConverter#pointsToEmu(double)}
     *
     * @return converted value
     */
    public double getRounded() {
        // Converts the ratio (for example 1.5 from 150), not the raw hundredths.
        return UnitConverter.pointsToEmu(getRatio());
    }
}
