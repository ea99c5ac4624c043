/*
 * Holds an immutable PostScript boolean with an access level taken from its base class. Equality
 * and hashing look only at the value, so two objects holding true are equal whatever their levels.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript boolean object: true or false.
 */
public class PsBoolean extends PsAccessObject implements Serializable {

    private final boolean value;

    public PsBoolean(boolean value) {
        super("boolean", true);
        this.value = value;
    }

    public PsBoolean(boolean value, int level) {
        super("boolean", level, true);
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public boolean booleanValue() {
        return value;
    }

    @Override
    public String getTypeName() {
        return "booleantype";
    }

    @Override
    public int hashCode() {
        // Uses the same constants as java.lang.Boolean.hashCode, which keeps it consistent with
        // equals.
        return value ? 1231 : 1237;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PsBoolean && ((PsBoolean) obj).value == value;
    }

    @Override
    public Object clone() {
        // The copy keeps the level as well as the value.
        return new PsBoolean(value, level);
    }

    @Override
    public String stringValue() {
        return toString();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
