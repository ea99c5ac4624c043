package com.aspose.page.internal.regex;

import java.util.regex.Matcher;

/**
 * A regular expression match, as {@link Match}; the matches that {@link Regex} returns are of this
 * class.
 */
public class RegexMatch extends MatchResult {
    RegexMatch(Matcher matcher, boolean success) {
        super(matcher, success);
    }
}
