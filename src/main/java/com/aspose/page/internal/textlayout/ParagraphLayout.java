/*
 * Lays out one paragraph. layout turns the paragraph into segments and breaks them into TextLine
 * objects at the given width, taking the first line's width from OffsetCursor. render places each
 * line through the Layouter between the spacing before and after, applyAlignment positions
 * segments within each line, and getGraphics collects the drawn lines. layout must run first:
 * before it, lines is empty and segments is null, so render and getGraphics produce nothing.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.Paragraph;

import java.util.Iterator;

public class ParagraphLayout implements Layoutable
{

    private final LayoutFactory context;
    private ObjectList<LayoutItem> segments;
    private ObjectList<TextLine> lines = new ObjectList<>();
    private Paragraph paragraph;

    public ParagraphLayout(LayoutFactory context, Paragraph paragraph)
    {
        this.context = context;
        this.paragraph = paragraph;
    }

    @Override
    public void layout(double width)
    {
        ItemFactory itemFactory = this.context.createItemFactory();
        segments = itemFactory.build(getParagraph());
        LineBuilder builder = context.createLineBuilder();

        // break segments into lines
        OffsetCursor offsets = new OffsetCursor
                (
                        getParagraph().getParaProps(),
                        width
                );
        // OffsetCursor gives the line builder the first-line width once and the margin-reduced
        // width for every later line.
        lines = builder.breakLines(segments, offsets);
    }

    @Override
    public void render(Layouter layouter)
    {
        // add space before paragraph
        layouter.addSpacing
                (
                        getParagraph().getParaProps().getSpaceBefore().computeSpacing(getParagraph())
                );

        // and text lines
        for (int i = 0; i < lines.size(); i++)
        {
            LayoutElement line = lines.get(i);

            layouter.placeItem(line, getParagraph().getParaProps().getLineSpacing());
            // The left margin is added after placeItem, on top of whatever left it set.
            line.setLeft(line.getLeft() + getParagraph().getParaProps().getLeftMargin());
        }

        // This runs after every line already has its left margin, so the first line's shift stacks
        // on top of it. With a left margin of 30, an indentation of 40 gives the placed left plus
        // 70, while a negative indentation removes the margin again and leaves the placed left.
        adjustFirstLine();

        // add space after paragraph
        layouter.addOffset
                (
                        getParagraph().getParaProps().getSpaceAfter().computeSpacing(getParagraph())
                );
    }

    private void adjustFirstLine()
    {
        // With no lines there is no first line to shift.
        if (lines.size() == 0) return;

        LayoutElement line = lines.get(0);
        if (getParagraph().getParaProps().getTextIndentation() < 0)
        {
            // This undoes the left margin added in render, which matches OffsetCursor giving this
            // first line the margin back as extra width.
            line.setLeft(line.getLeft() - getParagraph().getParaProps().getLeftMargin());
        }
        else
        {
            line.setLeft(line.getLeft() + getParagraph().getParaProps().getTextIndentation());
        }
    }

    @Override
    public Element2 getGraphics()
    {
        ElementGroup2 group = new ElementGroup2();

        Iterator iterator = lines.getIterator();
        while (iterator.hasNext())
        {
            LayoutElement segment = (LayoutElement) iterator.next();
            // Lines marked through setWrapped(true) report isBreakAfter and are left out of the
            // drawing.
            if (!segment.isBreakAfter())
            {
                group.addChild(segment.render());
            }
        }

        return group;
    }

    @Override
    public void applyAlignment()
    {
        // Every line, the last one included, is first aligned with the paragraph's value, and
        // TextLine.align throws for values outside 0 to 6.
        Iterator iterator = lines.getIterator();
        while (iterator.hasNext())
        {
            ((LayoutElement) iterator.next()).align(getParagraph().getParaProps().getAlignment());
        }

        // justified alignments leave the last line left aligned
        if (lines.size() > 0 &&
                (getParagraph().getParaProps().getAlignment() == 5 ||
                        getParagraph().getParaProps().getAlignment() == 3 ||
                        getParagraph().getParaProps().getAlignment() == 4 ||
                        getParagraph().getParaProps().getAlignment() == 6))
        {
            ((LayoutElement) lines.get(lines.size() - 1)).align(0);
        }
    }

    @Override
    public Paragraph getParagraph()
    {
        return paragraph;
    }

    public ObjectList<LayoutItem> getSegments()
    {
        return segments;
    }

    public ObjectList<TextLine> getLines()
    {
        return lines;
    }

}
