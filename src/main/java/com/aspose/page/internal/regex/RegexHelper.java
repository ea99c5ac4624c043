package com.aspose.page.internal.regex;

import com.aspose.page.internal.runtime.ArgumentNullException;

import java.util.regex.Pattern;

/**
 * Static regular expression helpers.
 */
public final class RegexHelper {
    private RegexHelper() {
    }

    /**
     * Replaces every match of the pattern in the input; $n in the replacement stands for group n.
     */
    public static String replace(String input, String pattern, String replacement) {
        if (input == null)
            throw new ArgumentNullException("input");
        if (replacement == null)
            throw new ArgumentNullException("replacement");
        // A backslash is literal in the replacement, as in .NET; $n still names a group.
        return Pattern.compile(pattern).matcher(input).replaceAll(replacement.replace("\\", "\\\\"));
    }
}
