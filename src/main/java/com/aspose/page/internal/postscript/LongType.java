/*
 * Represents a PostScript number backed by a Java long. Conversions narrow or widen that value,
 * comparisons go through the other number's longValue, and equality, hash and clone depend only on
 * the stored long.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class LongType extends PsNumber implements Serializable
{
    private long value;

    public LongType(long value)
    {
        super("long");
        this.value = value;
    }

    public LongType(long value, int category)
    {
        super("long", category);
        this.value = value;
    }

    @Override
    public String getTypeName()
    {
        return "longtype";
    }

    public long getValue()
    {
        return value;
    }

    @Override
    public double doubleValue()
    {
        return value;
    }

    @Override
    public int intValue()
    {
        // Keeps the low 32 bits, e.g. 4294967297 becomes 1.
        return (int)getValue();
    }

    @Override
    public long longValue()
    {
        return getValue();
    }

    @Override
    public int compareValue(PsObject o)
    {
        long mine = getValue();
        long yours = ((PsNumber)o).longValue();
        // Explicit comparison avoids the overflow a subtraction would hit at extreme values; o
        // must be a PsNumber or the cast throws.
        return (mine > yours) ? 1 : ((mine < yours) ? -1 : 0);
    }

    @Override
    public int hashCode()
    {
        return (int)value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof LongType)
        {
            // Only another LongType can be equal, even when compareValue against another number
            // type returns 0.
            return this.value == ((LongType)obj).getValue();
        }
        return false;
    }

    @Override
    public Object clone()
    {
        return new LongType(this.value);
    }

    @Override
    public String describe()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        return "" + this.value;
    }

    @Override
    public int compareTo(Object obj)
    {
        return this.compareValue((PsObject)obj);
    }
}
