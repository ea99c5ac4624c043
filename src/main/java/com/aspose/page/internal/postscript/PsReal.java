/*
 * Holds a PostScript real as a double: integer views truncate it, comparison goes by double value,
 * and printing follows cvs style.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript real number.
 */
public class PsReal extends PsNumber implements Serializable {

    private double value;

    public PsReal(double value) {
        super("real");
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String getTypeName() {
        return "realtype";
    }

    @Override
    public double doubleValue() {
        return value;
    }

    /** The value truncated toward zero. */
    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public int compareWith(PsObject o) {
        // Orders against any PsNumber by its double value; any other operand type fails the cast.
        return Double.compare(value, ((PsNumber) o).doubleValue());
    }

    @Override
    public int hashCode() {
        return Double.valueOf(value).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Only another PsReal with the same double is equal, so a real never equals a non-real
        // even when compareWith returns 0.
        return obj instanceof PsReal && ((PsReal) obj).value == value;
    }

    @Override
    public Object clone() {
        return new PsReal(value);
    }

    @Override
    public String stringValue() {
        return toString();
    }

    /** Prints like PostScript's cvs: an integral value keeps a ".0". */
    @Override
    public String toString() {
        // Example: 3.0 gives "3.0" and -2.0 gives "-2.0"; 2.5, infinities, NaN and magnitudes of
        // 1e15 or more go through float printing.
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15) {
            return (long) value + ".0";
        }
        return Float.toString((float) value);
    }
}
