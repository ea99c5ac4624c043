package com.aspose.page.internal.regex;

import java.util.List;

/**
 * The successive matches of a regular expression in a string.
 */
public class MatchCollection {
    private final List<RegexMatch> matches;

    MatchCollection(List<RegexMatch> matches) {
        this.matches = matches;
    }

    public int getCount() {
        return matches.size();
    }

    public Match get(int index) {
        return matches.get(index);
    }
}
