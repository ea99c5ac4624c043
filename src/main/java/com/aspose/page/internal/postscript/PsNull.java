/*
 * Represents the PostScript null value: every instance equals every other and hashes to 0, so
 * instances act as one value.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The PostScript null object.
 */
public class PsNull extends PsAtom implements Serializable {

    public PsNull() {
        super("null", true);
    }

    @Override
    public String getTypeName() {
        return "nulltype";
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PsNull;
    }

    @Override
    public Object clone() {
        // Returning this is enough, since all nulls compare equal.
        return this;
    }

    @Override
    public String toString() {
        return "null";
    }
}
