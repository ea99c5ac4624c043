/*
 * Integer constants where each FLAG_n equals n, so FLAG_3, FLAG_5, FLAG_6 and FLAG_7 are also
 * bitwise unions of FLAG_1, FLAG_2 and FLAG_4.
 */
package com.aspose.page.internal.background;

/** Numeric option values from 0 to 7.
 */
public class OptionFlags {
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 0x01;
    public static final int FLAG_2 = 0x02;
    public static final int FLAG_3 = 0x03;
    public static final int FLAG_4 = 0x04;
    public static final int FLAG_5 = 0x05;
    public static final int FLAG_6 = 0x06;
    public static final int FLAG_7 = 0x07;
}
