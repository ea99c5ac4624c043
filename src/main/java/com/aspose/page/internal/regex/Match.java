package com.aspose.page.internal.regex;

import java.util.regex.Matcher;

/**
 * The result of a single regular expression match.
 */
public class Match extends Group {
    private final GroupCollection groups;

    Match(Matcher matcher, boolean success) {
        super(success, success ? matcher.group() : "", success ? matcher.start() : 0);
        Group[] list = new Group[success ? matcher.groupCount() + 1 : 1];
        list[0] = this;
        for (int i = 1; i < list.length; i++) {
            String g = matcher.group(i);
            list[i] = new Group(g != null, g, g != null ? matcher.start(i) : 0);
        }
        groups = new GroupCollection(list);
    }

    /**
     * Gets the groups of the match; group 0 is the whole match.
     */
    public GroupCollection getGroups() {
        return groups;
    }

    /**
     * Gets the number of groups, the whole match included.
     */
    public int getGroupCount() {
        return groups.getCount();
    }

    public Group getGroup(int groupNumber) {
        return groups.get(groupNumber);
    }
}
