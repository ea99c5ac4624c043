/*
 * Holds CID ranges as parallel arrays of inclusive start and end codes, a mode per range and a
 * value per range. lookup maps a code to its CID or other value, and copy duplicates the arrays.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * This hold ranges of CID values either directly or by using an PsArray object
 */
public class PsCidSubset implements Serializable
{
    int[] starts;
    int[] ends;
    int[] modes;
    int[] counts;
    /**
     * Per range: a value returned as is when the mode is 1, an Integer base CID, or a PsArray of
     * values.
     */
    Object[] values;
    PsProcedure procedure;

    /**
     * The first range whose inclusive bounds hold code decides the result. Mode 1 returns the
     * stored value unchanged. An Integer adds the offset into the range: start 0x20, value 100 and
     * code 0x25 give 105. A PsArray returns the element at that offset, or null when the offset is
     * past its end. A value of any other type with a mode other than 1 lets the scan go on to
     * later ranges, and null comes back when nothing matches.
     */
    Object lookup(int code, int length)
    {
        // Look through all of our ranges
        for (int i = 0; i < starts.length; i += 1)
        {
            // Look for our character
            if (code >= starts[i] && code <= ends[i])
            {
                // Short circuit return if direct mode
                if (modes[i] == 1)
                {
                    return values[i];
                }
                // We find our value otherwise
                if (values[i] instanceof Integer)
                {
                    return ((Integer) values[i]) + (code - starts[i]);
                }
                else if (values[i] instanceof PsArray)
                {
                    PsArray arr = (PsArray) values[i];
                    if (code - starts[i] >= arr.length())
                    {
                        return null;
                    }
                    else
                    {
                        return arr.getElement(code - starts[i]);
                    }
                }
            }
        }
        return null;
    }

    public PsCidSubset copy()
    {
        PsCidSubset sub = new PsCidSubset();

        // ends is copied only when starts is non-empty, so both arrays must have the same length.
        if (this.starts != null && this.starts.length > 0)
        {
            sub.starts = new int[this.starts.length];
            System.arraycopy(this.starts, 0, sub.starts, 0, this.starts.length);
            sub.ends = new int[this.ends.length];
            System.arraycopy(this.ends, 0, sub.ends, 0, this.ends.length);
        }

        if (this.modes != null && this.modes.length > 0)
        {
            sub.modes = new int[this.modes.length];
            System.arraycopy(this.modes, 0, sub.modes, 0, this.modes.length);
        }

        if (this.values != null && this.values.length > 0)
        {
            sub.values = new Object[this.values.length];
            // arraycopy copies the references, so the copy shares the value objects. counts and
            // procedure are not carried over.
            System.arraycopy(this.values, 0, sub.values, 0, this.values.length);
        }

        return sub;
    }

}
