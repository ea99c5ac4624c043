/*
 * Product identity constants. The short name is built from a byte array when the class loads, and
 * fullName joins it with " for Java " and the version. The deprecated public fields alias the same
 * strings.
 */
package com.aspose.page;

final class ProductInfo {
    static final String productName = new String(new byte[] { 65, 115, 112, 111, 115, 101, 46, 80, 97, 103, 101 });
    static final String shortName = productName;
    @Deprecated
    public static final String legacyName = shortName;
    static final String version = "25.10";
    @Deprecated
    public static final String legacyVersion = version;
    static final String bytesVersion = new String(new byte[] { 50, 48, 50, 53, 46, 49, 48, 46, 49, 53 });
    public static final String fullName = shortName + " for Java " + version;
}
