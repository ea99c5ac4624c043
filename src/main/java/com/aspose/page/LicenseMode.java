/*
 * Two licensing states; getValues returns a copied array of the constants.
 */
package com.aspose.page;

/** Licensing mode of the product.
 *
 */
public enum LicenseMode {
    Evaluation,
    Licensed;

    public static LicenseMode[] getValues()
    {
        return LicenseMode.values().clone();
    }

    public static LicenseMode parse(String value)
    {
        // Matching is by exact, case-sensitive name; an unknown name throws
        // IllegalArgumentException.
        return LicenseMode.valueOf(LicenseMode.class, value);
    }

}
