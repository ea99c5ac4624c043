/*
 * Registers the compression codes of TIFF tag 259 with EnumBase under their names, and also offers
 * the same codes as int constants. The static block runs when the class is first initialized, and
 * each registered name pairs with the constant of the same value below, so the two lists must be
 * changed together.
 */
package com.aspose.page.internal.enums;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * The compression codes of TIFF images (tag 259).
 */
public final class TiffCompression extends EnumBase
{
    /**
     * There are no instances; only the registration and the constants are used.
     */
    private TiffCompression()
    {
    }

    static
    {
        EnumBase.register(new EnumBase.EnumRegistration(TiffCompression.class, Integer.class)
        {
            {
                addConstant("None", 1L);
                addConstant("CcittRle", 2L);
                addConstant("CcittFax3", 3L);
                addConstant("CcittFax4", 4L);
                addConstant("Lzw", 5L);
                addConstant("OldJpeg", 6L);
                addConstant("Jpeg", 7L);
                addConstant("AdobeDeflate", 8L);
                addConstant("PackBits", 32773L);
                addConstant("Deflate", 32946L);
            }
        });
    }

    public static final int NONE = 1;
    public static final int CCITT_RLE = 2;
    public static final int CCITT_FAX3 = 3;
    public static final int CCITT_FAX4 = 4;
    public static final int LZW = 5;
    public static final int OLD_JPEG = 6;
    public static final int JPEG = 7;
    public static final int ADOBE_DEFLATE = 8;
    public static final int PACK_BITS = 32773;
    public static final int DEFLATE = 32946;
}
