/*
 * A measured element whose width is the font's text width in EMU plus the run's per-character
 * spacing.
 */
package com.aspose.page.internal.textlayout;

import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.text.NamedParagraphNode;

public class WordElement extends TextElement
{

    public WordElement(LayoutFactory context, NamedParagraphNode block, TextSource source)
    {
        super(context, block, source);
        // This is called after the base constructor has stored the text, so the font is loaded
        // before measure reads it.
        initialize();
    }

    @Override
    protected String getText()
    {
        return text;
    }

    @Override
    protected void measure()
    {
        // Example: with a rounded stretch of 100, a three-letter token adds 300 to its measured
        // width.
        width = UnitConverter.pointsToEmu(font.getTextWidthPoints(text));
        // add spacing for every character: the run's spacing (held as stretch) in EMU
        width += getRunProperties().getStretch().getRounded() * text.length();
    }

}
