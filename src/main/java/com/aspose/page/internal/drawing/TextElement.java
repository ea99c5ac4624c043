/*
 * A leaf layout element holding one run of text with a font, an optional color and the wrapper
 * that measures it. getSize measures the text through the wrapper on demand and caches the result;
 * fitToWidth lets the wrapper rewrite the text and clears that cache. getShapes yields one text
 * field at the current location and measured size.
 */
package com.aspose.page.internal.drawing;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.fontsearch.FontManager;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.units.Color2;

public class TextElement extends LayoutElement
{
    private final DrFont font;
    private Color2 color;
    private String text;
    private final TextWrapper wrapper;
    /**
     * An empty size marks the text as not yet measured, so text that measures as empty is measured
     * again on every call.
     */
    private SizeF cachedSize = SizeF.EMPTY.copy();

    public Color2 getColor()
    {
        return this.color;
    }

    public void setColor(Color2 color)
    {
        this.color = color;
    }

    public DrFont getFont()
    {
        return this.font;
    }

    public String getText()
    {
        return this.text;
    }

    public void fitToWidth(float width)
    {
        this.text = this.wrapper.trimToWidth(this, width);
        SizeF.EMPTY.copyTo(this.cachedSize);
    }

    @Override
    public SizeF getSize()
    {
        if (SizeF.areEqual(this.cachedSize, SizeF.EMPTY))
            this.wrapper.measureSize(this.text, this.font).copyTo(this.cachedSize);
        return this.cachedSize;
    }

    @Override
    public Element2[] getShapes()
    {
        return new Element2[] { this.createDrawable() };
    }

    public TextElement(
        Color2 color,
        DrFont font,
        String text,
        TextWrapper wrapper)
    {
        this.color = color;
        this.font = font;
        this.text = text;
        this.wrapper = wrapper;
    }

    public TextField createDrawable()
    {
        // A null color falls back to Color2.DEFAULT for both color arguments, and the font is
        // requested from FontManager by family, size and style on each call.
        return new TextField(
            FontManager.getInstance().createFont(
                this.font.getFamilyName(),
                this.font.getSizePoints(),
                this.font.getStyle()),
            this.color == null ? Color2.DEFAULT : this.color,
            this.color == null ? Color2.DEFAULT : this.color,
            this.getLocation().copy(),
            this.text,
            this.getSize().copy(),
            0);
    }
}
