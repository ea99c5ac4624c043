/*
 * Turns one text node's name into measured items. tokenize resets the shared WordTokenizer on that
 * string and builds one item per token while the tokenizer still sits on it, storing them in a
 * list that getElements returns. Each tokenize call clears and refills that same list, so callers
 * must finish with one node's items before they tokenize the next node.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.text.NamedParagraphNode;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class ElementFactory implements ItemSequence
{

    private ObjectList<MeasuredItem> elements = new ObjectList<>();
    private LayoutFactory context;
    private WordTokenizer tokenizer;

    public ElementFactory(LayoutFactory context)
    {
        tokenizer = new WordTokenizer();
        this.context = context;
    }


    @Override
    public void tokenize(NamedParagraphNode block)
    {
        elements.clear();
        tokenizer.reset(block.getName());

        while (tokenizer.next())
        {
            // The element is built before the next call to next, because it reads the current
            // token and its type from the tokenizer.
            MeasuredItem element = createElement(block);
            elements.add(element);
        }
    }

    @Override
    public ObjectList<MeasuredItem> getElements()
    {
        return elements;
    }


    public MeasuredItem createElement(NamedParagraphNode block)
    {
        MeasuredItem ret;

        // element information
        switch (tokenizer.getTokenType())
        {
            case TokenKind.WORD:
            {
                ret = new WordElement(context, block, tokenizer);
                break;
            }
            case TokenKind.SPACE:
            {
                ret = new WordElement(context, block, tokenizer);
                break;
            }
            case ElementKind.SPECIAL_SYMBOLS:
            {
                ret = new SpaceSegment2(context, block, tokenizer);
                break;
            }
            default:
                // WordTokenizer classifies characters only into these three values, so only other
                // token sources can reach this branch.
                throw new ArgumentOutOfRangeException();
        }

        return ret;
    }

}
