package com.aspose.page.internal.font2;

/**
 * Determines license mode.
 */
enum LicenseMode {
    /**
     * Evaluation mode.
     */
    Evaluation,

    /**
     * Licensed mode.
     */
    Licensed;

    /**
     * @return A list containing all enumerator constants.
     */
    public static LicenseMode[] getValues() {
        // Returns a copy, so callers may modify the array.
        return (LicenseMode[]) values().clone();
    }

    public static LicenseMode parse(String name) {
        // Throws IllegalArgumentException for an unknown name; matching is case-sensitive.
        return (LicenseMode) Enum.valueOf(LicenseMode.class, name);
    }
}
