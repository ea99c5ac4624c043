/*
 * Defines the twelve TIFF field types twice: as names registered with EnumBase against Integer
 * values, and as int constants with the same codes 1 to 12, so the registry and plain int
 * comparisons share one numbering.
 */
package com.aspose.page.internal.tiff;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The field types of TIFF directory entries.
 */
public final class TiffType extends EnumBase
{
    /**
     * Private, so the type is used only through its static members.
     */
    private TiffType()
    {
    }

    static
    {
        // The anonymous subclass's initializer adds each name with its code, and each code must
        // stay equal to the int constant of the same type below.
        EnumBase.register(new EnumBase.EnumRegistration(TiffType.class, Integer.class)
        {
            {
                addConstant("Byte", 1L);
                addConstant("Ascii", 2L);
                addConstant("Short", 3L);
                addConstant("Long", 4L);
                addConstant("Rational", 5L);
                addConstant("SByte", 6L);
                addConstant("Undefined", 7L);
                addConstant("SShort", 8L);
                addConstant("SLong", 9L);
                addConstant("SRational", 10L);
                addConstant("Float", 11L);
                addConstant("Double", 12L);
            }
        });
    }

    public static final int BYTE = 1;
    public static final int ASCII = 2;
    public static final int SHORT = 3;
    public static final int LONG = 4;
    public static final int RATIONAL = 5;
    public static final int SBYTE = 6;
    public static final int UNDEFINED = 7;
    public static final int SSHORT = 8;
    public static final int SLONG = 9;
    public static final int SRATIONAL = 10;
    public static final int FLOAT = 11;
    public static final int DOUBLE = 12;
}
