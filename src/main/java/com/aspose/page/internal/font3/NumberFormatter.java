package com.aspose.page.internal.font3;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats and parses numbers with the invariant culture: a point as decimal separator, no group
 * separators and no exponent, as XML, XPS and PDF want them.
 */
public final class NumberFormatter
{
    private NumberFormatter()
    {
    }

    public static String format(int value)
    {
        return Integer.toString(value);
    }

    public static String format(long value)
    {
        return Long.toString(value);
    }

    /**
     * Formats with the shortest digits that read back as the same value, without exponent: 0.5, 12, -3.25.
     */
    public static String format(double value)
    {
        if (Double.isNaN(value))
        {
            return "NaN";
        }
        if (Double.isInfinite(value))
        {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        if (value == 0)
        {
            return "0";
        }
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String format(float value)
    {
        if (Float.isNaN(value) || Float.isInfinite(value) || value == 0)
        {
            return format((double) value);
        }
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Formats the values separated by spaces.
     */
    public static String format(double[] values)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
            {
                sb.append(' ');
            }
            sb.append(format(values[i]));
        }
        return sb.toString();
    }

    /**
     * Formats an integer with a .NET numeric format: "xN"/"XN" for hexadecimal of N digits at least,
     * "dN"/"DN" for decimal of N digits at least.
     */
    public static String format(long value, String format)
    {
        if (format == null || format.length() == 0)
        {
            return Long.toString(value);
        }
        char kind = format.charAt(0);
        int digits = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
        String text;
        switch (kind)
        {
            case 'x':
            case 'X':
                text = Long.toHexString(value);
                if (kind == 'X')
                {
                    text = text.toUpperCase(Locale.ROOT);
                }
                break;
            case 'd':
            case 'D':
                text = Long.toString(Math.abs(value));
                break;
            default:
                throw new IllegalArgumentException("Unsupported number format " + format);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < digits; i++)
        {
            sb.append('0');
        }
        return (value < 0 && (kind == 'd' || kind == 'D') ? "-" : "") + sb + text;
    }

    /**
     * Formats a byte with a .NET numeric format; the byte counts as unsigned.
     */
    public static String format(byte value, String format)
    {
        return format(value & 0xFFL, format);
    }

    /**
     * Formats a number with at most 4 decimals, as the coordinates and sizes of XPS markup.
     */
    public static String formatNumber(double value)
    {
        return format(round(value, 4));
    }

    public static String formatNumber(float value)
    {
        return formatNumber((double) value);
    }

    /**
     * Formats a page dimension with at most 2 decimals.
     */
    public static String formatDimension(double value)
    {
        return format(round(value, 2));
    }

    /**
     * Formats with 2 decimals exactly: 1.50, 12.00.
     */
    public static String toFixed(double value)
    {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static double round(double value, int decimals)
    {
        if (Double.isNaN(value) || Double.isInfinite(value))
        {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Formats as upper-case hexadecimal of 8 digits, as an ARGB colour: FF00FF00.
     */
    public static String toHexString(int value)
    {
        return format(value & 0xFFFFFFFFL, "X8");
    }

    /**
     * Parses hexadecimal digits, up to 8 of them, into an int: "FF00FF00" gives 0xFF00FF00.
     */
    public static int parseHex(String text)
    {
        return (int) Long.parseLong(text.trim(), 16);
    }

    /**
     * Parses a number written with the invariant culture.
     */
    public static double parse(String text)
    {
        return Double.parseDouble(text.trim());
    }

    /**
     * Gets the decimal separator of the current culture.
     */
    public static char getDecimalSeparator()
    {
        return DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }
}
