package com.aspose.page.internal.util;

import com.aspose.page.internal.runtime.DoubleUtils;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Represents a length stored as a scaled value.
 */
public class Length {

    /**
     * One unit is held as 100000 scaled steps, so fromUnits(1.5) stores 150000 and getValue()
     * returns 1.5.
     */
    private static final double SCALE = 100000;

    /**
     * Scaled length value.
     */
    private double scaledValue;

    /**
     * Creates new length with value of zero.
     */
    public Length() {
    }

    /**
     * Creates new length with given scaled value.
     *
     * @param scaledValue Scaled value to assign
     */
    public Length(double scaledValue) {
        // Takes the value already scaled. Use fromUnits for plain units, or the stored length will
        // be off by the factor of 100000.
        this.scaledValue = scaledValue;
    }

    /**
     * Creates new length with the given value in units.
     *
     * @param u value in units to assign
     * @return Length instance with the given scaled value
     */
    public static Length fromUnits(double u) {
        return new Length(u * SCALE);
    }

    /**
     * Compares two lengths for equality.
     *
     * @param other Length to compare with
     * @return true if and only if the other and this lengths are equal
     */
    public boolean equalsValue(Length other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }
        return DoubleUtils.areEqual(other.scaledValue, this.scaledValue);
    }

    /**
     * Compares two objects for equality assuming that the other object is a Length, too.
     *
     * @param obj Should be a Length
     * @return true if and only if this und the other contain the same value
     * @see Length#equalsValue(Length)
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // The check requires the exact class, so a subclass instance never equals a Length, even
        // with the same scaled value.
        if (ObjectUtils.getType(obj) != CastHelper.typeOf(Length.class)) {
            return false;
        }
        return equalsValue((Length) obj);
    }

    /**
     * Generates a hash code for this length value.
     *
     * @return hash code for this length value
     */
    @Override
    public int hashCode() {
        // Hashes the same field that equalsValue compares, so equal lengths share a hash code.
        return DoubleUtils.getHashCode(scaledValue);
    }

    public double getScaledValue() {
        return scaledValue;
    }

    /**
     * Returns scaled length in units
     *
     * @return value in units
     */
    public double getValue() {
        return scaledValue / SCALE;
    }
}
