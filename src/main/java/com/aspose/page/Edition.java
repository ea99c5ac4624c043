package com.aspose.page;

/** Specifies the license type of the product.
 *
 */
enum Edition {
    /** License Professional */
    Professional,
    /** License Enterprise */
    Enterprise;

    public static Edition[] getValues()
    {
        return Edition.values().clone();
    }

    /**
     * Case-sensitive: an unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static Edition parse(String value)
    {
        return Edition.valueOf(Edition.class, value);
    }
}
