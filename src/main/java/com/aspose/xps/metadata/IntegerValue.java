package com.aspose.xps.metadata;

/** Represents an integer value element. */
public final class IntegerValue extends Value
{
    /** Constructs an integer value element.
     *
     * @param value the integer value of the element.
     */
    public IntegerValue(int value)
    {
        super(ValueType.Integer, Integer.toString(value));
    }

    /** @hidden */
    @Override
    PrintTicketElement copy()
    {
        return new IntegerValue(Integer.parseInt(getValueString()));
    }
}
