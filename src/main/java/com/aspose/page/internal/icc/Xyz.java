/*
 * Holds an XYZ colour triple as three public floats with value semantics: equality compares the
 * three components exactly, copy and copyTo duplicate them, and toString prints each to four
 * decimals in the current locale.
 */
package com.aspose.page.internal.icc;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.compat.StructBase;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.StringFormatter;

/**
    The XYZ structure is a three-component color space.
**/
class Xyz extends StructBase
{
    public static boolean equalValues(Xyz lhs, Xyz rhs)
    {
        // Exact float comparison: NaN components never match, and 0.0 equals -0.0.
        return lhs.x == rhs.x && lhs.y == rhs.y && lhs.z == rhs.z;
    }
    
    public static boolean notEqualValues(Xyz lhs, Xyz rhs)
    {
        return !equalValues(lhs, rhs);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Anything that is not an Xyz gives false; otherwise the three components decide.
        return CastHelper.isInstanceOf(obj, Xyz.class) ? equalValues(CastHelper.cast(obj, Xyz.class), this) : false;
    }
    
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }
    
    /// Returns a string representation of the current XYZ object.
    @Override
    public String toString()
    {
        // Uses the current locale, so the decimal separator in the output can vary with it.
        return StringFormatter.format(Locale2.getCurrent(),
    
            "[X={0:F4}; Y={1:F4}; Z={2:F4}]",
    
            new Object[]{
            x,
            y,
            z
            });
    }
    
    public float x;
    
    public float y;
    
    public float z;
    
    public Xyz()
    {
    }
    
    /**
     * dest must be non-null.
     */
    public void copyTo(Xyz dest)
    {
        dest.x = this.x;
        dest.y = this.y;
        dest.z = this.z;
    }
    
    public Xyz copy()
    {
        Xyz tmp = new Xyz();
        copyTo(tmp);
        return tmp;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }
    
    /**
     * lhs must be non-null; same test as equals.
     */
    public static boolean sameAs(Xyz lhs, Xyz rhs)
    {
        return lhs.equals(rhs);
    }
    
    @Override
    public Object Clone()
    {
        return copy();
    }
    
    @Override
    public void CloneTo(Object o)
    {
        // Throws ClassCastException when o is not an Xyz.
        copyTo((Xyz) o);
    }
}
