/*
 * Measures text and breaks it into TextElement lines for a given width, leaving the wrapping rule
 * to subclasses. All measuring goes through one TextShaper built on a 1 by 1 raster image, so
 * widths come from font metrics rather than a real page. Each call sets rendering state on that
 * shared shaper. splitIntoLines grows each line one character at a time until the line measures at
 * least the width.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.font3.FontCache;
import com.aspose.page.internal.font3.FontResolver;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextFormat;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.units.Color2;

public abstract class TextWrapper
{
    private final TextShaper measurer = TextShaper.fromImage(new RasterImage(1, 1));

    protected TextWrapper()
    {
        // Sizes are measured in points, the unit of the font sizes and of the widths callers pass.
        this.measurer.setPageUnit(3);
    }

    public SizeF measureSize(String text, TextRun textRun)
    {
        measurer.setTextRenderingHint(3);
        measurer.setSmoothingMode(4);
        return measurer.measureString(text, textRun, 1000, TextFormat.getGenericTypographic());
    }

    public SizeF measureSize(String text, DrFont font)
    {
        // A new FontCache is made for each call and disposed in the finally block, so it is
        // released even when measuring throws.
        FontCache fontCache = new FontCache();
        try
        {
            return this.measureSize(text, FontResolver.resolveDrFont(
                font,
                fontCache));
        }
        finally
        {
            if (fontCache != null)
                fontCache.dispose();
        }
    }

    protected TextElement[] splitIntoLines(
        String text,
        float width,
        Color2 color,
        DrFont font)
    {
        String txt = text;
        int index;
        ObjectList<TextElement> result = new ObjectList<TextElement>();
        while (txt.length() > 0)
        {
            String curTxt = StringFormatter.EMPTY;
            index = 0;
            // Example: with a limit of 10 and characters 3 wide, the widths go 0, 3, 6, 9, 12, so
            // the line takes four characters and measures 12. Index stays 0 only when the empty
            // string already measures at least the limit, such as a limit of 0; the forced
            // character below then keeps the outer loop moving.
            while (this.measureSize(curTxt, font).getWidth() < width)
            {
                if (index == txt.length())
                    break;
                curTxt = StringFormatter.concat(
                    curTxt,
                    CharCaseHelper.charToString(txt.charAt(index++)));
            }
            // A character wider than the line still takes a line of its own
            if (index == 0)
                curTxt = StringFormatter.concat(
                    curTxt,
                    CharCaseHelper.charToString(txt.charAt(index++)));
            // Trimming comes after measuring, and the removal uses the untrimmed count, so no
            // character is lost or repeated between lines.
            result.addItem(new TextElement(color, font, StringFormatter.trim(curTxt), this));
            txt = StringFormatter.remove(txt, 0, index);
        }
        TextElement[] retVal = new TextElement[result.size()];
        result.toArray(retVal);
        return retVal;
    }

    public abstract TextElement[] wrapText(
        String text,
        float width,
        Color2 color,
        DrFont font);

    public abstract String trimToWidth(TextElement textElement, float width);
}
