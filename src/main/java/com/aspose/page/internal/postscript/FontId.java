/*
 * Wraps an integer font id as a PostScript atom whose type name is FID. Equality, hash and clone
 * depend only on the id, so two instances with the same number are interchangeable as keys, and
 * accept hands the atom to the visitor's visitFontId.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

public class FontId extends PsAtom implements Serializable
{
    int id;

    public FontId(int id)
    {
        super("fontid", true);
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public boolean accept(ExecutionContext visitor)
    {
        visitor.visitFontId(this);
        return true;
    }

    @Override
    public String getTypeName()
    {
        return "FID";
    }

    @Override
    public int hashCode()
    {
        return id;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof FontId) || ((FontId)obj).id != id)
        {
            return false;
        }
        return true;
    }

    @Override
    public Object clone()
    {
        return new FontId(id);
    }

    @Override
    public String describe()
    {
        return toString();
    }

    @Override
    public String toString()
    {
        // Prints the id between dashes, e.g. id 7 gives --7--.
        return "--" + this.id + "--";
    }
}
