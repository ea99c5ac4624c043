package com.aspose.page.internal.font2;

/* Enumeration for modes of adding strings
   Values:
   SearchForDuplicates:
	Search for duplicates of strings and avoid adding double entities
   AddStringAsIs:
	Add strings as is - without any additional analyze */
public enum StringAddMode
{
    SearchForDuplicates, AddStringAsIs;

/**
 Returns array that contains all values of enumeration.
*/
    public static StringAddMode[] all()
    {
        // Returns a new array, so changing it does not affect the enum.
        return (StringAddMode[])StringAddMode.values().clone();
    }

    /**
        <p>Returns enum value for passed string.</p>
       
        @param value Name of the value.
        @return Enum value.
        @exception IllegalArgumentException value contains invalid string.
    */
    public static StringAddMode parse(String value)
    {
        // Names must match exactly, including case. An unknown name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return Enum.valueOf(StringAddMode.class, value);
    }
}
