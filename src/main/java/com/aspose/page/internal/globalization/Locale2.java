package com.aspose.page.internal.globalization;

import com.aspose.page.internal.runtime.ArgumentNullException;

import java.util.Locale;

/**
 * Information about a culture (the .NET CultureInfo): its name, the Java locale behind it, its
 * number and date formats and its string comparer. The culture serves as its own number and date
 * format provider.
 */
public class Locale2 {
    private static final Locale2 INVARIANT = new Locale2("");

    private final String name;
    private final Locale locale;
    private String decimalSeparator;
    private CultureComparer comparer;

    /**
     * Creates the culture of the given name, such as "en-US"; an empty name gives the invariant
     * culture.
     * @param name The culture name.
     */
    public Locale2(String name) {
        if (name == null)
            throw new ArgumentNullException("name");
        this.name = name;
        this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
    }

    /**
     * Creates the culture of a Java locale.
     * @param locale The locale.
     */
    public Locale2(Locale locale) {
        this.locale = locale;
        this.name = locale == Locale.ROOT ? "" : locale.toLanguageTag();
    }

    /**
     * Gets the culture-independent culture.
     */
    public static Locale2 getInvariant() {
        return INVARIANT;
    }

    /**
     * Gets the culture of the current thread, from the default Java locale.
     */
    public static Locale2 getCurrent() {
        return new Locale2(Locale.getDefault(Locale.Category.FORMAT));
    }

    /**
     * Gets the culture in which messages are formatted (the current UI culture).
     */
    public static Locale2 getMessageLocale() {
        return new Locale2(Locale.getDefault(Locale.Category.DISPLAY));
    }

    /**
     * Gets the Java locale of the culture.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Gets the number format of the culture (the culture itself).
     */
    public Locale2 getNumberFormat() {
        return this;
    }

    /**
     * Gets the date and time format of the culture (the culture itself).
     */
    public Locale2 getDateTimeFormat() {
        return this;
    }

    /**
     * Gets the decimal separator of the culture's numbers.
     */
    public String getDecimalSeparator() {
        if (decimalSeparator == null)
            decimalSeparator = String.valueOf(java.text.DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
        return decimalSeparator;
    }

    public void setDecimalSeparator(String value) {
        if (value == null)
            throw new ArgumentNullException("value");
        decimalSeparator = value;
    }

    /**
     * Gets the string comparer of the culture.
     */
    public CultureComparer getComparer() {
        if (comparer == null)
            comparer = new CultureComparer(locale);
        return comparer;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Locale2 && ((Locale2) obj).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
