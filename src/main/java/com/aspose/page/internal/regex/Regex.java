package com.aspose.page.internal.regex;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A regular expression (the .NET Regex) on java.util.regex. Options: 1 ignore case, 2 multiline,
 * 16 single line, 32 ignore pattern whitespace, 64 right to left (the match that starts last is
 * found first); the others do not change matching here.
 */
public class Regex {
    private final Pattern pattern;
    private final boolean rightToLeft;

    public Regex(String pattern) {
        this(pattern, 0);
    }

    public Regex(String pattern, int options) {
        if (pattern == null)
            throw new ArgumentNullException("pattern");
        int flags = 0;
        if ((options & 1) != 0)
            flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        if ((options & 2) != 0)
            flags |= Pattern.MULTILINE;
        if ((options & 16) != 0)
            flags |= Pattern.DOTALL;
        if ((options & 32) != 0)
            flags |= Pattern.COMMENTS;
        try {
            this.pattern = Pattern.compile(pattern, flags);
        } catch (PatternSyntaxException e) {
            throw new ArgumentException("parsing \"" + pattern + "\" - " + e.getDescription());
        }
        this.rightToLeft = (options & 64) != 0;
    }

    private static String check(String input) {
        if (input == null)
            throw new ArgumentNullException("input");
        return input;
    }

    /**
     * Finds the first match in the input (the last one, right to left).
     */
    public RegexMatch match(String input) {
        Matcher m = pattern.matcher(check(input));
        if (!rightToLeft)
            return new RegexMatch(m, m.find());
        m.useAnchoringBounds(false);
        m.useTransparentBounds(true);
        for (int start = input.length(); start >= 0; start--) {
            m.region(start, input.length());
            if (m.lookingAt())
                return new RegexMatch(m, true);
        }
        return new RegexMatch(m, false);
    }

    /**
     * Whether the pattern matches somewhere in the input.
     */
    public boolean isMatch(String input) {
        return pattern.matcher(check(input)).find();
    }

    /**
     * Finds all the matches in the input, left to right.
     */
    public MatchCollection matches(String input) {
        Matcher m = pattern.matcher(check(input));
        List<RegexMatch> list = new ArrayList<RegexMatch>();
        while (m.find())
            list.add(new RegexMatch(m, true));
        return new MatchCollection(list);
    }

    /**
     * Splits the input at the matches; the text of capturing groups goes into the result too.
     */
    public String[] split(String input) {
        Matcher m = pattern.matcher(check(input));
        List<String> parts = new ArrayList<String>();
        int last = 0;
        while (m.find()) {
            if (m.end() == 0 && m.start() == 0)
                continue;
            parts.add(input.substring(last, m.start()));
            for (int i = 1; i <= m.groupCount(); i++)
                if (m.group(i) != null)
                    parts.add(m.group(i));
            last = m.end();
        }
        parts.add(input.substring(last));
        return parts.toArray(new String[0]);
    }

    public static RegexMatch match(String input, String pattern) {
        return new Regex(pattern).match(input);
    }

    public static RegexMatch match(String input, String pattern, int options) {
        return new Regex(pattern, options).match(input);
    }

    public static MatchCollection matches(String input, String pattern) {
        return new Regex(pattern).matches(input);
    }

    @Override
    public String toString() {
        return pattern.pattern();
    }
}
