package com.aspose.page.internal.font2;

public enum PlatformId
{
    /// <summary>
    /// The unicode platform identifier
    /// </summary>
    Unicode,

    /// <summary>
    /// The macintosh platform identifier
    /// </summary>
    Macintosh,

    /// <summary>
    /// The ISO platform identifier
    /// </summary>
    ISO,

    /// <summary>
    /// The microsoft platform identifier
    /// </summary>
    Microsoft;

    /// <summary>
    /// Gets a copy of the enum values.
    /// </summary>
    public static PlatformId[] getValues()
    {
        // Returns a new array each call; changing it leaves the enum unaffected.
        return (PlatformId[]) values().clone();
    }

    /// <summary>
    /// Gets the enum value with the specified name.
    /// </summary>
    public static PlatformId parse(String name)
    {
        // Exact, case-sensitive name match. An unknown name throws IllegalArgumentException; null
        // throws NullPointerException.
        return Enum.valueOf(PlatformId.class, name);
    }
}
