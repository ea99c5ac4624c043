package com.aspose.xps.metadata;

/** Represents a string value element. */
public final class StringValue extends Value
{
	/** Constructs a string value element.
	 * 
	 * @param value the string value of the element.
	 */
	public StringValue(String value)
	{
		super(ValueType.String, value);
	}
	
	/** @hidden */
	@Override PrintTicketElement copy()
	{
		// The copy is rebuilt from the value string, so it is a separate element holding an equal
		// value.
		return new StringValue(getValueString());
	}

}
