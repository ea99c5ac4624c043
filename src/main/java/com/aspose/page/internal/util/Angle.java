package com.aspose.page.internal.util;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.runtime.DoubleUtils;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Represents fractional angle.
 */
public class Angle {
    /**
     * Angle value in angle units
     */
    private double angleUnits = 0.0;

    /**
     * Default constructor
     */
    public Angle() {
    }

    /**
     * Constructor
     *
     * @param angleUnits value in angle units
     */
    public Angle(double angleUnits) {
        // Stores the value as given, with no normalization. Only ofAngleUnits normalizes.
        this.angleUnits = angleUnits;
    }

    /**
     * Creates new normalized angle with the given value
     *
     * @param angleUnits value in angle units to assign
     * @return new normalized angle instance
     */
    public static Angle ofAngleUnits(double angleUnits) {
        Angle i = new Angle(angleUnits);
        i.normalize();
        return i;
    }

    /**
     * Creates new angle with the given degree value
     *
     * @param degrees degrees to assign
     * @return new angle instance
     */
    public static Angle fromDegrees(double degrees) {
        // Not normalized, so fromDegrees(720) keeps the full two rotations.
        return new Angle(UnitConverter.degreesToAngleUnitsExact(degrees));
    }

    /**
     * Compares two angles for equality
     *
     * @param other angle to compare with
     * @return true if and only if both angles represents the same value
     */
    public boolean equalsValue(Angle other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }
        // Unnormalized angles a full rotation apart are therefore unequal.
        return DoubleUtils.areEqual(other.angleUnits, this.angleUnits);
    }

    /**
     * Compares two objects for equality assuming that the other object is a Angle, too.
     *
     * @param obj should be an Angle
     * @return true if and only if this und the other contain the same value
     * @see Angle#equalsValue(Angle)
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // The check requires the exact class, so subclasses are never equal to an Angle.
        if (ObjectUtils.getType(obj) != CastHelper.typeOf(Angle.class)) {
            return false;
        }
        return equalsValue((Angle) obj);
    }

    /**
     * Generates a hash code for this angle value.
     *
     * @return hash code for this angle value
     */
    @Override
    public int hashCode() {
        return DoubleUtils.getHashCode(angleUnits);
    }

    /**
     * Normalize angle by truncating full rotations and ensuring it is positive value
     */
    private void normalize() {
        // One full rotation in the same angle units used by the stored value.
        double full = UnitConverter.degreesToAngleUnitsExact(360);
        //modulo only rotations that go farther that 360 degrees
        if (MathUtil.abs(angleUnits) > full) {
            // A value exactly equal to one full rotation is kept, not reduced to 0. A result of %
            // keeps the sign of the value. For example, -1.5 rotations becomes -0.5 rotations.
            angleUnits %= full;
        }
        // Lifts negatives into range, so -0.5 rotations becomes 0.5 and -1 rotation becomes 0. NaN
        // is left unchanged.
        while (angleUnits < 0) {
            angleUnits += full;
        }
    }

    /**
     * Gets angle value in angle units
     *
     * @return value in angle units
     */
    public double getAngleUnits() {
        return angleUnits;
    }

    /**
     * Gets angle in radians
     *
     * @return angle in radians
     */
    public double getRadians() {
        return UnitConverter.angleUnitsToRadians(getAngleUnits());
    }

    /**
     * Gets angle in degrees
     *
     * @return angle in degrees
     */
    public double getDegrees() {
        return UnitConverter.angleUnitsToDegreesExact(getAngleUnits());
    }
}
