/*
 * Mark object that pushes itself when executed and carries optional text shown only by toString.
 * Every mark equals every other mark and they all share one hash code, so the text never affects
 * comparison.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * PostScript mark object.
 *
 */
public class PsMark extends PsAtom implements Serializable {

    /**
     * An empty string by default, so toString never prints null for a mark built without text.
     */
    String text = "";

    /**
     * Creates object.
     */
    public PsMark() {
        super("mark", true);
    }

    /**
     * Creates object with specified text attribute.
     *
     * @param text
     */
    public PsMark(String text) {
        super("mark", true);

        this.text = text;
    }

    @Override
    public boolean execute(ExecutionContext context) {
        context.pushObject(this);
        return true;
    }

    @Override
    public String getTypeName() {
        return "marktype";
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The text is ignored here, which matches hashCode being taken from the class alone.
        if (obj instanceof PsMark) {
            return true;
        }

        return false;
    }

    @Override
    public Object clone() {
        // The copy always gets empty text, even when this mark has some.
        return new PsMark();
    }

    @Override
    public String stringValue() {
        return toString();
    }

    @Override
    public String toString() {
        return "--" + name + ": " + text + "--";
    }
}
