package com.aspose.page.internal.limits;

/**
 * Counts the lengths of the names a font gets, against the limits they are held to.
 */
public interface LengthCounter
{
    void addShortName(String name);

    void addLongName(String name);
}
