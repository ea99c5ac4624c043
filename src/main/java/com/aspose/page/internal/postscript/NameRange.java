package com.aspose.page.internal.postscript;

/**
 * The Class NameRange.
 *
 */
class NameRange
{
    
    /** The name. */
    private String name;
    
    /** The start. */
    private long start;
    
    /** The end. */
    private long end;
    
    /** The value. */
    private String value;
    
    /**
     * Instantiates a new name range.
     *
     * @param name
     *            a {@link java.lang.String} object.
     * @param start
     *            a long.
     * @param end
     *            a long.
     */
    public NameRange(String name, long start, long end)
    {
        // start and end are kept as given with no ordering check. value starts null until setValue
        // is called.
        this.name = name;
        this.start = start;
        this.end = end;
    }
    
    /**
     * Gets the name.
     *
     * @return a {@link java.lang.String} object.
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Gets the start.
     *
     * @return a long.
     */
    public long getStart()
    {
        return start;
    }
    
    /**
     * Gets the end.
     *
     * @return a long.
     */
    public long getEnd()
    {
        return end;
    }

    public void setStart(long start)
    {
        this.start = start;
    }

    public void setEnd(long end)
    {
        this.end = end;
    }
    
    /**
     * Gets the value.
     *
     * @return a {@link java.lang.String} object.
     */
    public String getValue()
    {
        // Returns null until setValue has been called.
        return value;
    }
    
    /**
     * Sets the value.
     *
     * @param value
     *            the value to set
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
