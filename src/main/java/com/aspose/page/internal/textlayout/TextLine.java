/*
 * Holds one broken line as a window over the shared item list. The constructor trims leading and
 * trailing segments that are not kind 0 and sums their widths. align then places the segments
 * left, right, centered or justified within the available width, writing each segment's start
 * through setHeight and its laid-out width through setEnd. render translates the drawn segments by
 * the line's left and top, which callers set.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.util.ArrayCursor;

/// <summary>
/// Represents text line
/// </summary>
public class TextLine implements LayoutElement
{

    /**
     * Union of the bounds of the trimmed segments.
     */
    private final Insets2 bounds = new Insets2();
    private boolean wrapped;
    private double width;
    /**
     * Total width of the kind 1 segments, the only part that justify stretches.
     */
    private double contentWidth;
    private ArrayCursor<LayoutItem> inputItems;
    /**
     * Starts from inputItems.copy() and is then narrowed by prepareSegments; every width and
     * placement step works on this window.
     */
    private ArrayCursor<LayoutItem> segments;
    /**
     * Total width of the kind 0 segments, which keep their natural size in every alignment.
     */
    private double fixedWidth;
    private double left;
    private double top;

    /**
     * @param width      available width of the line
     * @param inputItems segments of the line
     */
    public TextLine(double width, ArrayCursor<LayoutItem> inputItems)
    {
        this.inputItems = inputItems;
        this.width = width;
        prepareSegments();

        // calculate widths
        measure();
    }


    /// <summary>
    /// Aligns the specified alignment.
    /// </summary>
    /// <param name="alignment">The alignment.</param>
    @Override
    public void align(int alignment)
    {
        // Example: a width of 450 with 300 of segment widths puts the first segment at 150 for
        // right alignment and at 75 for centered.
        double rem = contentWidth + fixedWidth;
        switch (alignment)
        {
            // left
            case 0:
            {
                distribute(0);
                break;
            }
            // right
            case 2:
            {
                distribute(width - rem);
                break;
            }
            // center
            case 1:
            {
                distribute((width - rem) / 2);
                break;
            }
            // justified
            case 3:
            case 4:
            case 5:
            case 6:
            {
                justify();
                break;
            }
            default:
                // Alignment values outside 0 to 6 are rejected.
                throw new ArgumentOutOfRangeException("alignment");
        }
    }

    @Override
    public Element2 render()
    {
        ElementGroup2 group = new ElementGroup2();
        for (int i = 0; i < segments.getLength(); i++)
        {
            LayoutItem item = segments.get(i);
            group.addChild((Element2) item.toGraphics());
        }

        group.setPoint(new AffineMatrix());
        group.getPoint().translate((float) getLeft(), (float) getTop());
        return group;
    }

    private void measure()
    {
        contentWidth = 0;
        fixedWidth = 0;
        bounds.reset();

        for (int i = 0; i < segments.getLength(); i++)
        {
            LayoutItem segment = segments.get(i);
            bounds.max(segment.getBounds());

            switch (segment.getKind())
            {
                case 0:
                {
                    fixedWidth += segment.getAdvance();
                    break;
                }
                case 1:
                {
                    contentWidth += segment.getAdvance();
                    break;
                }
                default:
                    // Only kinds 0 and 1 are accepted. Because trimming leaves kind 0 at both
                    // ends, a kind 1 segment can only sit between kind 0 segments.
                    throw new ArgumentOutOfRangeException();
            }
        }
    }


    private void justify()
    {
        // The stretch factor spreads the room left by kind 0 segments over the kind 1 segments.
        // For width 500, fixed 440 and content 20, the factor is 3, so a space 10 wide becomes 30.
        // With content 0 the factor is not finite, but then no segment uses it.
        double rem = width - fixedWidth;
        rem /= contentWidth;

        double xpos = 0;

        for (int i = 0; i < segments.getLength(); i++)
        {
            LayoutItem segment = segments.get(i);

            // only segments of kind 1 are stretched
            switch (segment.getKind())
            {
                default:
                {
                    segment.setEnd(segment.getAdvance());
                    break;
                }
                case 1:
                {
                    segment.setEnd(segment.getAdvance() * rem);
                    break;

                }
            }

            // Segments are laid end to end from 0 using their stretched widths.
            segment.setHeight(xpos);
            xpos += segment.getEnd();
        }
    }


    private void distribute(double offset)
    {
        double x = offset;

        for (int i = 0; i < segments.getLength(); i++)
        {
            LayoutItem segment = segments.get(i);

            // Starting at the offset, each segment keeps its natural width, so an offset of 0
            // packs the segments from the left edge.
            segment.setHeight(x);
            segment.setEnd(segment.getAdvance());
            x += segment.getEnd();
        }
    }


    /**
     * Prepare input segments. Trim the beginning and ending
     */
    private void prepareSegments()
    {
        // Trimming from both ends leaves kind 0 segments first and last, so spaces at the line
        // edges take no width in measure or alignment. A line made only of spaces ends up empty.
        segments = inputItems.copy();

        // trim start
        while (segments.hasRemaining() && segments.first().getKind() != 0)
            segments.advance(1);

        // trim end
        while (segments.hasRemaining() && segments.last().getKind() != 0)
            segments.retreat(1);
    }


    @Override
    public Bounds getBounds()
    {
        return bounds;
    }

    @Override
    public boolean isBreakAfter()
    {
        // This is true only after setWrapped(true); ParagraphLayout leaves such lines out of its
        // drawing.
        return wrapped;
    }

    @Override
    public void setWrapped(boolean value)
    {
        wrapped = value;
    }

    @Override
    public double getTop()
    {
        return top;
    }

    @Override
    public void setTop(double value)
    {
        top = value;
    }

    @Override
    public double getLeft()
    {
        return left;
    }

    @Override
    public void setLeft(double value)
    {
        left = value;
    }

    public ArrayCursor<LayoutItem> getSegments()
    {
        return segments;
    }

    public ArrayCursor<LayoutItem> getInputItems()
    {
        return inputItems;
    }

}
