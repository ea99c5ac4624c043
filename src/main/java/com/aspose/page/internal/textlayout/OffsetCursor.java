package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.text.ParagraphProperties;

/**
 * Yields the available width for each line: a separate first-line width once, then the base width
 * for every later call.
 */
public class OffsetCursor implements WidthProvider
{
    private double offsetA;
    private boolean first = true;
    private double baseOffset;

    public OffsetCursor(ParagraphProperties properties, double width)
    {
        // For example, width 500 with left margin 20 and right margin 30 gives 450.
        baseOffset = width - properties.getLeftMargin() - properties.getRightMargin();

        // An indentation of 40 gives a first line of 410 and one of 0 gives 450. A negative
        // indentation gives 470, because the left margin is added back.
        if (properties.getTextIndentation() >= 0)
        {
            offsetA = baseOffset - properties.getTextIndentation();
        }
        else
        {
            offsetA = baseOffset + properties.getLeftMargin();
        }
    }

    @Override
    public double next()
    {
        if (first)
        {
            first = false;
            return getFirstOffset();
        }
        else
        {
            return getBaseOffset();
        }
    }


    /// <summary>
    /// Returns the offset of the first line in paragraph.
    /// </summary>
    public double getFirstOffset()
    {
        return offsetA;
    }


    /// <summary>
    /// Returns the base offset for all other lines.
    /// </summary>
    public double getBaseOffset()
    {
        return baseOffset;
    }
}
