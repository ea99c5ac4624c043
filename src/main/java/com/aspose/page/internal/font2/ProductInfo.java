/*
 * Holds build identity constants: two strings decoded from byte arrays with the platform default
 * charset, a version number, deprecated public aliases of these, and a banner joined from the
 * title and the version number.
 */
package com.aspose.page.internal.font2;

final class ProductInfo
{
    static final String PRODUCT_NAME =
            new String(new byte[]{0x41, 0x73, 0x70, 0x6F, 0x73, 0x65, 0x2E, 0x46, 0x6F, 0x6E, 0x74});
    static final String PRODUCT_TITLE = PRODUCT_NAME;
    @Deprecated
    public static final String PRODUCT_TITLE_LEGACY = PRODUCT_TITLE;
    static final String VERSION_NUMBER = "25.9";
    @Deprecated
    public static final String VERSION_LEGACY = VERSION_NUMBER;
    static final String VERSION_STRING =
            new String(new byte[]{0x32, 0x30, 0x32, 0x35, 0x2E, 0x30, 0x39, 0x2E, 0x32, 0x36});
    public static final String BANNER = PRODUCT_TITLE + " for Java " + VERSION_NUMBER;
}
