package com.aspose.page.internal.regex;

/**
 * The groups of a match; group 0 is the whole match.
 */
public class GroupCollection {
    private final Group[] groups;

    GroupCollection(Group[] groups) {
        this.groups = groups;
    }

    public int getCount() {
        return groups.length;
    }

    /**
     * Returns the group of the number, or a failed group when there is no such group.
     */
    public Group get(int groupNumber) {
        return groupNumber >= 0 && groupNumber < groups.length ? groups[groupNumber] : new Group(false, "", 0);
    }
}
