package com.aspose.page.internal.regex;

/**
 * A regular expression that splits strings at its matches, as {@link Regex#split(String)}.
 */
public class RegexSplitter extends Regex {
    public RegexSplitter(String pattern) {
        super(pattern);
    }
}
