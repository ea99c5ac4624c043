package com.aspose.page.internal.io;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the file names that match a template with '*' (any run of characters) and '?' (one
 * character) wildcards; a backslash takes the next character literally. Only the part of the
 * template after its last '/' is matched against the name.
 */
public class FileNameFilter implements FilenameFilter {
    private final Pattern pattern;

    public FileNameFilter(String template) {
        this.pattern = wildcard(template.substring(template.lastIndexOf('/') + 1));
    }

    @Override
    public boolean accept(File dir, String name) {
        return pattern.matcher(name).matches();
    }

    static Pattern wildcard(String template) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < template.length(); i++) {
            char c = template.charAt(i);
            if (c == '*')
                sb.append(".*");
            else if (c == '?')
                sb.append('.');
            else if (c == '\\' && i + 1 < template.length())
                sb.append(Pattern.quote(String.valueOf(template.charAt(++i))));
            else
                sb.append(Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(sb.toString(), Pattern.DOTALL);
    }
}
