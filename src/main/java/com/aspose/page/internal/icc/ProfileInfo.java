/*
 * Holds two public string constants: a version and a product name.
 */
package com.aspose.page.internal.icc;

public final class ProfileInfo {

    public static final String version = "1.0.0";
    public static final String productName = "Aspose IcProfile.Java";
}
