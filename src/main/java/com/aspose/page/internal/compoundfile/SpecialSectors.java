/*
 * Reserved sector id values, the four highest unsigned 32-bit numbers, held as longs so that they
 * stay positive.
 */
package com.aspose.page.internal.compoundfile;

public class SpecialSectors {
    public static final long DIFSECT = 4294967292L;
    public static final long FATSECT = 4294967293L;
    public static final long ENDOFCHAIN = 4294967294L;
    public static final long FREESECT = 4294967295L;
}
