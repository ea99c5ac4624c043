package com.aspose.page.internal.globalization;

import java.util.Locale;

/**
 * A culture, as {@link Locale2} under the .NET name.
 */
public class CultureInfo extends Locale2 {
    /**
     * Creates an invariant culture whose number format may be changed.
     */
    public CultureInfo() {
        super("");
    }

    public CultureInfo(String name) {
        super(name);
    }

    private CultureInfo(Locale locale) {
        super(locale);
    }

    /**
     * Gets the culture of the current thread, from the default Java locale.
     */
    public static CultureInfo getCurrentCulture() {
        return new CultureInfo(Locale.getDefault(Locale.Category.FORMAT));
    }
}
