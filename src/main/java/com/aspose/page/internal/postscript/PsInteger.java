package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript integer object.
 *
 */
public class PsInteger extends PsNumber implements Serializable {

    private int value;

    /**
     * Creates object with specified value.
     *
     * @param value
     */
    public PsInteger(double value) {
        // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. NaN becomes 0, and
        // values outside int range clamp to Integer.MIN_VALUE or MAX_VALUE.
        this((int) value);
    }

    /**
     * Creates object with specified value and tag.
     *
     * @param value
     * @param tag
     */
    public PsInteger(double value, int tag) {
        this((int) value, tag);
    }
    /**
     * Creates object with specified value.
     *
     * @param value
     */
    public PsInteger(long value) {
        // The cast keeps only the low 32 bits, so 4294967297L becomes 1.
        this((int) value);
    }

    /**
     * Creates object with specified value and tag.
     *
     * @param value
     * @param tag
     */
    public PsInteger(long value, int tag) {
        this((int) value, tag);
    }

    /**
     * Creates object with specified value.
     *
     * @param value
     */
    public PsInteger(int value) {
        super("integer");

        this.value = value;
    }

    /**
     * Creates object with specified value and tag.
     *
     * @param value
     * @param tag
     */
    public PsInteger(int value, int tag) {
        super("integer", tag);

        this.value = value;
    }

    @Override
    public String getTypeName() {
        return "integertype";
    }

    /**
     * Returns value.
     *
     * @return
     */
    public int getValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public int intValue() {
        return getValue();
    }

    @Override
    public long longValue() {
        return getValue();
    }

    @Override
    public int compareWith(PsObject o) {
        // Compares as double so that a wider or fractional value from another number type is not
        // truncated. The cast throws ClassCastException if o is not a PsNumber.
        double v1 = getValue();
        double v2 = ((PsNumber) o).doubleValue();

        return v1 > v2 ? 1 : v1 < v2 ? -1 : 0;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PsInteger) {
            // Only another PsInteger can be equal, so a real with the same value is not equal even
            // though compareWith returns 0.
            return value == ((PsInteger) obj).getValue();
        }

        return false;
    }

    @Override
    public Object clone() {
        // Uses the constructor that takes no tag argument, so the tag is not passed to the copy.
        return new PsInteger(value);
    }

    @Override
    public String stringValue() {
        return toString();
    }

    @Override
    public String toString() {
        return value + "";
    }

    @Override
    public int compareTo(Object o) {
        return super.compareTo(o);
    }
}
