/*
 * Holds a position made of an optional PageNumber, a size and two offsets, and converts it to and
 * from comma-separated text with the slots source,size,x,y. parse splits the text and fills each
 * field from its slot. Missing or empty slots keep UNSET for the size and zero for the offsets.
 * buildString writes back only the parts that differ from those defaults, formatting numbers as
 * invariant "0.##". copy also calls copy on the PageNumber.
 */
package com.aspose.xps;

import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Position specification made of an optional page reference, a size and
 * X/Y offsets, read from and written as a comma-separated string.
 * 
 */
class XpsPositionSpec 
{
    /**
     * Marks "no size". size keeps this value unless a constructor or parse sets it, and
     * buildString then leaves the size slot empty.
     */
    public static final float UNSET = -1.0f;

    private PageNumber source;
    private float size = UNSET;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;

    public XpsPositionSpec(PageNumber source, float size, float lx, float ly) 
    {
        this(source, size);
        offsetX = lx;
        offsetY = ly;
    }

    public XpsPositionSpec(float size, float lx, float ly) 
    {
        this(size);
        offsetX = lx;
        offsetY = ly;
    }

    /**
     * Leaves source null and size at UNSET.
     */
    public XpsPositionSpec(float lx, float ly) 
    {
        offsetX = lx;
        offsetY = ly;
    }

    public XpsPositionSpec(float size) 
    {
        this.size = size;
    }

    public XpsPositionSpec(PageNumber source, float size) 
    {
        this(size);
        this.source = source;
    }

    public XpsPositionSpec(PageNumber source) 
    {
        this.source = source;
    }

    public PageNumber getSource() 
    {
        return source;
    }

    public float getSize() 
    {
        return size;
    }

    public float getOffsetX() 
    {
        return offsetX;
    }

    public float getOffsetY() 
    {
        return offsetY;
    }

    @Override
    public String toString()
    {
        return buildString().toString();
    }

    StringBuilder buildString() 
    {
        // Offsets within ±0.005 count as zero, because "0.##" would print them as 0 anyway. For
        // example, 0.004 is dropped, while 0.006 prints as "0.01".
        boolean gx = offsetX >= 0.005 || offsetX <= -0.005;
        boolean gy = offsetY >= 0.005 || offsetY <= -0.005;
        StringBuilder sb = new StringBuilder();
        if (source != null) 
        {
            sb.append(source.toString());
        }
        // The comma after the source is written whenever a size or an offset follows, even if
        // source is null. This keeps the size in the second slot, where parse reads it.
        if (!FloatHelper.isEqual(size, UNSET) || gx || gy) 
        {
            sb.append(',');
        }
        // Only sizes above UNSET are written. A size below -1 still triggers the comma above, but
        // its own slot stays empty.
        if (size > UNSET) 
        {
            sb.append(formatNumber(size));
        }
        // Example: size 12, offsetX 0 and offsetY 3 give ",12,,3". The x slot is left empty so
        // that y stays in the fourth slot.
        if (gx || gy) 
        {
            sb.append(',');
        }
        if (gx) 
        {
            sb.append(formatNumber(offsetX));
        }
        if (!gy) 
        {
            return sb;
        } 
        else 
        {
            sb.append(',').append(formatNumber(offsetY));
        }
        return sb;
    }

    private static String formatNumber(float value) 
    {
        String result = DecimalFormatter.format(value, "0.##", Locale2
                .getInvariant());
        // Negative values that round to zero format as "-0", and that text is replaced with "0".
        return result.equals("-0") ? "0" : result;
    }

    public XpsPositionSpec copy()
    {
        return new XpsPositionSpec(
                source != null ? source.copy() : null, size,
                offsetX, offsetY);
    }

    /**
     * Slot 0 is the page reference and slots 1 to 3 are size, x and y. An empty or missing slot
     * keeps UNSET or 0. Returns null only when the text splits into a single empty slot, meaning
     * no commas and no page reference.
     */
    static XpsPositionSpec parse(String source) 
    {
        String[] args = StringFormatter.split(source, ',');
        if (StringFormatter.isNullOrEmpty(args[0]) && args.length == 1) 
        {
            return null;
        } 
        else 
        {
            // Also reached when slot 0 is empty but commas follow, so PageNumber.parse then
            // receives the empty text.
            PageNumber pn = PageNumber.parse(args[0]);
            float width = UNSET;
            float lx = 0F;
            float ly = 0F;
            if (args.length > 1 && !StringFormatter.isNullOrEmpty(args[1])) 
            {
                width = XpsGeometryParser.parseFloat(args[1]);
            }
            if (args.length > 2 && !StringFormatter.isNullOrEmpty(args[2])) 
            {
                lx = XpsGeometryParser.parseFloat(args[2]);
            }
            if (args.length > 3 && !StringFormatter.isNullOrEmpty(args[3])) {
                ly = XpsGeometryParser.parseFloat(args[3]);
            }
            return new XpsPositionSpec(pn, width, lx, ly);
        }
    }
}
