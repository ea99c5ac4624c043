package com.aspose.page.internal.regex;

/**
 * A regular expression, as {@link Regex}.
 */
public class RegexPattern extends Regex {
    public RegexPattern(String pattern) {
        super(pattern);
    }
}
