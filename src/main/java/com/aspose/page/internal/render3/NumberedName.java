/*
 * Pairs an integer with two strings. All three are set once in the constructor, and no setters
 * exist, so the values cannot change afterwards.
 */
package com.aspose.page.internal.render3;

public class NumberedName {
    private int number;
    private String first;
    private String second;

    /**
     * Stores the arguments as given. Null strings are accepted and returned unchanged.
     */
    public NumberedName(int number, String first, String second) {
        this.number = number;
        this.first = first;
        this.second = second;
    }

    public int getNumber() {
        return this.number;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
