/*
 * Static string helpers in the manner of the .NET String methods, sharing no state. Most are
 * single expressions. format scans the pattern once, copying literal characters and splicing
 * argument text in place of each brace group, and trimEnd walks back from the end of the string.
 */
package com.aspose.page.internal.render3;

import java.util.Locale;

/**
 * String helpers in the manner of the .NET String methods.
 */
public final class StringHelper {

    public static final String EMPTY = "";

    private StringHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Ordinal equality; two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        // When a is null the result is true only if b is also null; otherwise String.equals
        // decides, so case matters.
        return a == null ? b == null : a.equals(b);
    }

    public static String toLowerInvariant(String value) {
        // Locale.ROOT keeps the case mapping independent of the default locale, so "TITLE" gives
        // "title" even under a Turkish locale.
        return value.toLowerCase(Locale.ROOT);
    }

    /**
     * Removes the given characters from the end.
     */
    public static String trimEnd(String value, char[] trimChars) {
        int end = value.length();
        // An empty trimChars array trims nothing, and a string made only of trim characters
        // becomes empty.
        while (end > 0 && contains(trimChars, value.charAt(end - 1))) {
            end--;
        }
        return value.substring(0, end);
    }

    /**
     * Joins the strings; null entries count as empty.
     */
    public static String concat(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * Composite formatting as String.Format does it: {n} is replaced by argument n (null as empty),
     * {{ and }} stand for braces. An alignment or format after the index is ignored.
     */
    public static String format(String format, Object[] args) {
        StringBuilder sb = new StringBuilder(format.length() + 16);
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            // Doubled braces are checked before a single one, so "{{0}}" yields the literal text
            // "{0}" rather than argument 0.
            if (c == '{' && i + 1 < format.length() && format.charAt(i + 1) == '{') {
                sb.append('{');
                i++;
            } else if (c == '}' && i + 1 < format.length() && format.charAt(i + 1) == '}') {
                sb.append('}');
                i++;
            } else if (c == '{') {
                // The group ends at the first '}' after the opening brace.
                int close = format.indexOf('}', i);
                if (close < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String spec = format.substring(i + 1, close);
                int cut = spec.length();
                // Only the text before the first ',' or ':' is the index, e.g. "{1,-5:F2}" uses
                // argument 1.
                for (int k = 0; k < spec.length(); k++) {
                    if (spec.charAt(k) == ',' || spec.charAt(k) == ':') {
                        cut = k;
                        break;
                    }
                }
                // A non-numeric index such as "{x}" makes parseInt throw NumberFormatException.
                int index = Integer.parseInt(spec.substring(0, cut).trim());
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }
                sb.append(args[index] == null ? "" : String.valueOf(args[index]));
                // Setting i to the closing brace lets the loop increment resume right after the
                // group.
                i = close;
            } else {
                // A lone '}' with no partner is copied as plain text.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }
}
