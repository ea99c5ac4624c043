/*
 * Walks a string one character at a time: peek returns the current character and throws once the
 * end is reached, while advance and advanceBy move forward and report whether a character is still
 * left.
 */
package com.aspose.xps;

class CharReader
{
    private String text;
    private int pos = 0;

    public CharReader(String text)
    {
        this.text = text;
    }

    public char peek()
    {
        if (atEnd())
            throw new IllegalArgumentException("End of line.");

        return text.charAt(pos);
    }

    public boolean atEnd()
    {
        return pos >= text.length();
    }

    public boolean advance()
    {
        return advanceBy(1);
    }

    public boolean advanceBy(int offset)
    {
        pos += offset;

        if (pos >= text.length())
            return false;

        return true;
    }
}
