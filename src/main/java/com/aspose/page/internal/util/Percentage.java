package com.aspose.page.internal.util;

import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.regex.Regex;
import com.aspose.page.internal.runtime.DoubleUtils;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * Stores percentage value
 * <p/>
 * Immutable.
 */
public class Percentage {
    /**
     * Accepts an optional minus sign, digits, optional decimals, then '%', for example "-12.5%".
     */
    private final static Regex PATTERN = new Regex("-?[0-9]+(\\.[0-9]+)?%", 0);

    private final String text;
    private double value;

    public Percentage(double value) {
        // The fraction is stored as given and shown times 100, so 0.25 produces text "25%" (as
        // formatted by NumberFormatter).
        this.text = StringFormatter.concat(new String[]{NumberFormatter.format(value * 100), "%"});
        this.value = value;
    }

    public Percentage(String text) {
        // Null text is treated as empty and therefore gives a value of 0.
        String s = text != null ? text : StringFormatter.EMPTY;
        //get rid of ugly percentages
        if (!PATTERN.isMatch(s))
            s = StringFormatter.EMPTY;

        // Text is assigned before parseText, which reads it through getText().
        this.text = s;
        this.value = 0.0;
        parseText();
    }

    /**
     * Compares two objects for equality
     *
     * @param other object to compare with
     * @return true if and only if both objects represents the same value
     */
    public boolean equalsValue(Percentage other) {
        if (ObjectUtils.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, other)) {
            return true;
        }
        // Both text and value must match, so "50%" and "50.0%" are unequal even though both hold
        // 0.5.
        if (!ObjectUtils.equals(other.text, text)
                || !DoubleUtils.areEqual(other.value, value)) {
            return false;
        }

        return true;
    }

    /**
     * Compares two objects for equality assuming that the other object is a Percentage, too.
     *
     * @param obj Should be a Percentage
     * @return true if and only if this und the other contain the same value
     * @see Percentage#equalsValue(com.aspose.page.internal.util.Percentage)
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtils.getType(obj) != CastHelper.typeOf(Percentage.class)) {
            return false;
        }
        return equalsValue((Percentage) obj);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equalsValue compares.
        return ((text != null ? text.hashCode() : 0) * 397) ^ DoubleUtils.getHashCode(value);
    }

    private void parseText() {
        //percentage is given from 0 to 100, we need value from 0 to 1, so divide by 100
        if (getText().length() == 0) {
            value = 0;
            return;
        }
        // Drops the trailing '%' and divides by 100, so "12.5%" becomes 0.125.
        value = NumberFormatter.parse(StringFormatter.substring(getText(), 0, getText().length() - 1)) / 100.0;
    }

    public double getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
