package com.aspose.page.internal.regex;

import java.util.regex.Matcher;

/**
 * A regular expression match, as {@link Match}.
 */
public class MatchResult extends Match {
    MatchResult(Matcher matcher, boolean success) {
        super(matcher, success);
    }
}
