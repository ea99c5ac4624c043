package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.units.Color2;

/**
 * The text state of the content stream being written. Each setter writes its operator only when
 * the value changes; reset forgets the values (at a new page or after Q).
 */
public class TextState {

    private FontResource font;
    private float fontSize;
    private float characterSpacing;
    private float leading;
    private int renderMode;
    private Color2 fillColor;
    private Color2 strokeColor;

    public void reset() {
        font = null;
        fontSize = 0;
        characterSpacing = 0;
        leading = 0;
        renderMode = 0;
        fillColor = null;
        strokeColor = null;
    }

    public void setFont(FontResource value, float size, PdfStream stream) {
        if (value == font && size == fontSize) {
            return;
        }
        font = value;
        fontSize = size;
        stream.writeRaw("/" + value.getResourceName() + " " + ContentWriter.formatNumber(size) + " Tf");
    }

    public void setCharacterSpacing(float value, PdfStream stream) {
        if (value == characterSpacing) {
            return;
        }
        characterSpacing = value;
        stream.writeRaw(ContentWriter.formatNumber(value) + " Tc");
    }

    /**
     * Sets the stroke colour (RG) or the fill colour (rg).
     */
    public void setColor(Color2 color, boolean stroke, PdfStream stream) {
        Color2 current = stroke ? strokeColor : fillColor;
        if (current != null && current.getRed() == color.getRed() && current.getGreen() == color.getGreen()
                && current.getBlue() == color.getBlue()) {
            return;
        }
        if (stroke) {
            strokeColor = color;
        } else {
            fillColor = color;
        }
        stream.writeRaw(ContentWriter.formatColor(color) + (stroke ? " RG" : " rg"));
    }

    /**
     * Writes TL. With the flipped text matrix the text writer uses, a positive leading moves the
     * next line down the page.
     */
    public void setLeading(float value, PdfStream stream) {
        leading = value;
        stream.writeRaw(ContentWriter.formatNumber(value) + " TL");
    }

    public void setRenderMode(int value, PdfStream stream) {
        if (value == renderMode) {
            return;
        }
        renderMode = value;
        stream.writeRaw(value + " Tr");
    }

    /**
     * The leading as last set by TL or TD.
     */
    public TextState getLeadingState() {
        return this;
    }

    public float getLeading() {
        return leading;
    }

    public void setLeading(float value) {
        leading = value;
    }
}
