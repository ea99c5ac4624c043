package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.util.ArrayCursor;

public class LineBreaker implements LineBuilder
{






    private int lineStartIndex;
    private ObjectList<TextLine> lines;
    private ObjectList<LayoutItem> items;
    private double totalWidth;
    private double lineWidthUsed;
    private double maxLineWidth;
    private int index;

    public LineBreaker()
    {
    }

    /**
     * Every pass takes the next width and consumes at least one item, so the loop ends. An empty
     * list yields no lines.
     */
    @Override
    public ObjectList<TextLine> breakLines(ObjectList<LayoutItem> items, WidthProvider widthProvider)
    {
        // prepare
        reset(items);

        // build lines while items remain
        while (index < items.size())
        {
            maxLineWidth = widthProvider.next();

            // consume leading space segments and the first word segment
            consumeWord();

            // consume items while the width fits
            fillLine();

            // consume spaces at the end
            consumeSpaces();

            // create entry
            flushLine();
        }

        return lines;
    }


    /// <summary>
    /// Prepares the specified items.
    /// </summary>
    private void reset(ObjectList<LayoutItem> items1)
    {
        lines = new ObjectList<TextLine>();

        items = items1;
        lineStartIndex = 0;
        index = 0;
        lineWidthUsed = 0;
        totalWidth = 0;
    }

    /// <summary>
    /// Finishes the line.
    /// </summary>
    private void flushLine()
    {
        // The line spans items from lineStartIndex up to, but not including, index.
        ArrayCursor<LayoutItem> segments = new ArrayCursor<LayoutItem>(items);
        segments.setStart(lineStartIndex);
        segments.setEnd(index);

        lines.add
                (
                        new TextLine
                                (
                                        maxLineWidth,
                                        segments
                                )
                );

        lineStartIndex = index;
        lineWidthUsed = 0;
        totalWidth = 0;
    }

    /// <summary>
    /// Consumes space segments up to and including the next non-space segment, regardless of width.
    /// </summary>
    private void consumeWord()
    {
        // Leading spaces and the first non-space item are taken even if wider than the line, so an
        // oversized word gets a line of its own.
        while (index < items.size())
        {
            LayoutItem item = items.get(index);

            lineWidthUsed += item.getAdvance();
            totalWidth += item.getAdvance();

            if (item.getKind() == 1)
            {
                index++;
            }
            else
            {
                index++;
                break;
            }
        }
    }

    /// <summary>
    /// Fills the line with items while they fit
    /// </summary>
    private void fillLine()
    {
        // fill the line with elements
        while (index < items.size())
        {
            LayoutItem item = items.get(index);

            // Stops at the first item that does not fit, and later smaller items are not tried.
            // With width 100 and items word 60, space 10, word 40, the second word would reach
            // 110, so the line holds only the first word and the space.
            if (lineWidthUsed + item.getAdvance() > maxLineWidth)
            {
                break;
            }

            lineWidthUsed += item.getAdvance();
            totalWidth += item.getAdvance();
            index++;
        }
    }

    /// <summary>
    /// Consumes trailing space segments, regardless of width.
    /// </summary>
    private void consumeSpaces()
    {
        // Trailing spaces are taken regardless of width, and TextLine trims them afterwards.
        while (index < items.size())
        {
            LayoutItem item = items.get(index);

            if (item.getKind() != 1)
            {
                break;
            }

            lineWidthUsed += item.getAdvance();
            index++;
        }
    }

}
