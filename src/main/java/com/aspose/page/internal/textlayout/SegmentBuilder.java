/*
 * Groups the measured items of a paragraph's text nodes into segments. build walks the children
 * and skips any that are not a NamedParagraphNode. appendElements adds each item to the current
 * segment, or starts a new one when the item's type no longer matches that segment's kind. The
 * last segment of the previous node is continued when the next node's first item matches it, and
 * each build call starts a fresh list.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.NamedParagraphNode;
import com.aspose.page.internal.text.Paragraph;
import com.aspose.page.internal.textmodel.ParagraphChild;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/// <summary>
/// Class for preparing line elements
/// </summary>
public class SegmentBuilder implements ItemFactory
{



    private final LayoutFactory context;
    private ObjectList<LayoutItem> segments;

    public SegmentBuilder(LayoutFactory context)
    {
        this.context = context;
    }

    @Override
    public ObjectList<LayoutItem> build(Paragraph paragraph)
    {
        segments = new ObjectList<>();

        for (ParagraphChild node : paragraph.getChildren())
        {
            final NamedParagraphNode textNode = CastHelper.tryCast(node, NamedParagraphNode.class);
            if (textNode == null) continue;

            appendElements(textNode);
        }

        return segments;
    }

    private void appendElements(NamedParagraphNode node)
    {
        // continue the last segment if there is one
        TextBlock current = null;

        if (segments.size() > 0)
        {
            // The list only holds TextBlock instances added by createSegment, so this cast holds.
            current = (TextBlock) segments.get(segments.size() - 1);
        }

        ItemSequence factory = context.getItemSequence();
        factory.tokenize(node);
        // This list belongs to the item sequence and is cleared by its next tokenize, so it is
        // used up here before the next node is read.
        ObjectList<MeasuredItem> items = factory.getElements();

        for (MeasuredItem item : items)
        {
            if (needsNewSegment(item, current))
            {
                current = createSegment(item);
            }

            current.addElement(item);
        }
    }

    private static boolean needsNewSegment(MeasuredItem item, TextBlock segment)
    {
        // There is no segment yet only for the paragraph's first item.
        if (segment == null) return true;

        // word segment followed by a non-word element
        if (segment.getKind() == 0 && item.getType() != ElementKind.WORD)
            return true;

        // space segment followed by a non-space element
        if (segment.getKind() == 1 && item.getType() != ElementKind.SPACE)
            return true;

        // Reaching here means the item matches the segment. For example, a SPACE item after a kind
        // 1 segment extends it, while a SPECIAL_SYMBOLS item after that segment starts a new
        // SpaceSegment.
        return false;
    }

    private TextBlock createSegment(MeasuredItem item)
    {
        TextBlock ret;

        switch (item.getType())
        {
            case ElementKind.WORD:
                ret = new EmptyLayout(context);
                break;
            case ElementKind.SPACE:
                ret = new SpaceSegment(context);
                break;
            case ElementKind.SPECIAL_SYMBOLS:
                // Special symbols also get a SpaceSegment, so TextLine counts them as stretchable
                // kind 1 content.
                ret = new SpaceSegment(context);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Adding the segment here keeps it last in the list, which is the segment appendElements
        // continues from.
        segments.add(ret);
        return ret;
    }

}
