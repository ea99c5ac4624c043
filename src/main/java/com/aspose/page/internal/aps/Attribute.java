package com.aspose.page.internal.aps;

/**
 * Holds one attribute's name and value, both fixed at construction.
 */
class Attribute
{
    private String name;
    private String value;

    public Attribute(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
