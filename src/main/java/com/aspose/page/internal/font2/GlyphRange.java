/*
 * Mutable pair of start and end values passed as a Handle; CmapGlyphMapper.lookup hands both to
 * the cmap table to choose subtables.
 */
package com.aspose.page.internal.font2;

public class GlyphRange implements Handle
{
    public GlyphRange(int start, int end)
    {
        setStart(start);
        setEnd(end);
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public int getEnd()
    {
        return end;
    }

    public void setEnd(int end)
    {
        this.end = end;
    }

    private int start;
    private int end;
}
