/*
 * Breaks text into lines at single spaces and can widen a line by doubling its spaces. wrapText
 * adds words while the line plus the next word, measured without a trailing space, stays under the
 * width. trimToWidth doubles gaps from the left until the line reaches a slightly reduced width or
 * runs out of gaps.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;

public class WordTextWrapper extends TextWrapper
{
    @Override
    public TextElement[] wrapText(
        String text,
        float width,
        Color2 color,
        DrFont font)
    {
        ObjectList<TextElement> result = new ObjectList<TextElement>();
        String[] words = StringFormatter.split(text, ' ');
        int wordIndex = 0;
        while (wordIndex < words.length)
        {
            String newText = StringFormatter.EMPTY;
            int newTextWordIndex = 0;
            while ((wordIndex + newTextWordIndex) < words.length)
            {
                // Example: if 'ab cd' fits but 'ab cd ef' does not, the first line is 'ab cd' and
                // 'ef' starts the next line.
                String wrappingText = StringFormatter.concat(new String[] { newText, words[wordIndex + newTextWordIndex] });
                if (this.measureSize(wrappingText, font).getWidth() >= width)
                    break;
                newText = StringFormatter.concat(
                    newText,
                    StringFormatter.concat(
                        new String[] { words[wordIndex + newTextWordIndex++], " " }));
            }
            // A word wider than the line still takes a line of its own
            if (newTextWordIndex == 0)
                newText = StringFormatter.concat(
                    newText,
                    StringFormatter.concat(
                        new String[] { words[wordIndex + newTextWordIndex++], " " }));
            result.addItem(new TextElement(color, font, StringFormatter.trim(newText), this));
            wordIndex += newTextWordIndex;
        }

        TextElement[] retVal = new TextElement[result.size()];
        result.toArray(retVal);
        return retVal;
    }

    @Override
    public String trimToWidth(TextElement text, float width)
    {
        String result = text.getText();
        // The width shrinks by half the average character width; for example, text 100 wide with
        // 20 characters reduces it by 2.5.
        width -= text.getSize().getWidth() / text.getText().length() / 2f;
        int startIndex = 0;
        while (this.measureSize(result, text.getFont()).getWidth() < width)
        {
            int whiteSpaceIndex = StringFormatter.indexOf(result, ' ', startIndex);
            if (whiteSpaceIndex == -1 || whiteSpaceIndex >= result.length())
                break;
            // A space is inserted before the one found, and startIndex skips past both, so each
            // gap gains at most one space: 'a b c' becomes 'a  b c', then 'a  b  c', and the next
            // search finds no space.
            result = StringFormatter.insert(result, whiteSpaceIndex, " ");
            startIndex = whiteSpaceIndex + 2;
            if (startIndex >= result.length())
                break;
        }
        return result;
    }
}
