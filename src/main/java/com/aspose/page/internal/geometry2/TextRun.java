/*
 * Describes an immutable font value: a family, an em size in a unit, and style bits. The em size
 * is converted to points by unit, and a java.awt.Font is built from a TextAttribute map at that
 * point size. Line spacing is read from that font's metrics and scaled to pixels, either at 96 dpi
 * or at a surface's horizontal dpi. Equality and hashing cover all four fields.
 */
package com.aspose.page.internal.geometry2;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * A font: a family, an em size in a graphics unit (2 pixel, 3 point, 4 inch, 5 document, 6
 * millimetre) and style bits (1 bold, 2 italic, 4 underline, 8 strikeout).
 */
public class TextRun {
    private final FontFamily family;
    private final float size;
    private final int style;
    private final int unit;

    public TextRun(String familyName, float emSize) {
        // Style defaults to 0 and unit to 3, so emSize is read as points.
        this(new FontFamily(familyName), emSize, 0, 3);
    }

    public TextRun(String familyName, float emSize, int style, int unit) {
        this(new FontFamily(familyName), emSize, style, unit);
    }

    public TextRun(FontFamily family, float emSize) {
        this(family, emSize, 0, 3);
    }

    public TextRun(FontFamily family, float emSize, int style, int unit) {
        // The negated comparison also rejects NaN, since every NaN comparison is false; zero,
        // negatives and infinities throw too.
        if (!(emSize > 0) || Float.isInfinite(emSize)) {
            throw new IllegalArgumentException("Value of '" + emSize + "' is not valid for 'emSize'.");
        }
        this.family = family;
        this.size = emSize;
        this.style = style;
        this.unit = unit;
    }

    public FontFamily getFontFamily() {
        return family;
    }

    public String getFamily() {
        return family.getName();
    }

    public float getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }

    public int getUnit() {
        return unit;
    }

    public boolean isBold() {
        return (style & 1) != 0;
    }

    public boolean isItalic() {
        return (style & 2) != 0;
    }

    public boolean isUnderline() {
        return (style & 4) != 0;
    }

    public boolean isStrikeout() {
        return (style & 8) != 0;
    }

    /** The em size in points; a pixel size is read at 96 dpi. */
    public float getSizeInPoints() {
        // Units 0 and 1 share the pixel case at 96 dpi; unit 3 and any unknown unit return the
        // size unchanged. For example, 12 pixels gives 12*72/96 = 9 points, 2 inches gives 144,
        // and 10 millimetres gives about 28.35.
        switch (unit) {
            case 2:
            case 0:
            case 1:
                return size * 72f / 96f;
            case 4:
                return size * 72f;
            case 5:
                return size * 72f / 300f;
            case 6:
                return size * 72f / 25.4f;
            default:
                return size;
        }
    }

    /** The line spacing in pixels at 96 dpi (Font.GetHeight()). */
    public float getScale() {
        // For example, a 13.8 point line spacing gives 13.8*96/72 = 18.4 pixels.
        return lineSpacing() * 96f / 72f;
    }

    /** The line spacing in the context's device pixels (Font.GetHeight(Graphics)). */
    public float getLetterSpacing(TextShaper context) {
        // At 300 dpi, a 12 point line spacing gives 12*300/72 = 50 device pixels.
        return lineSpacing() * context.getDpiX() / 72f;
    }

    /** Ascent, descent and leading of the font, in points. */
    private float lineSpacing() {
        // The context has an identity transform with antialiasing and fractional metrics on.
        // Because the font size is in points, the height comes out in points.
        return getFont().getLineMetrics("Ag", new FontRenderContext(null, true, true)).getHeight();
    }

    /** The Java2D font of this family and style at the size in points. */
    public Font getFont() {
        return toAwtFont(this);
    }

    public static Font toAwtFont(TextRun run) {
        // A fresh Font is built on each call; style bits that are clear add no attribute, so the
        // font's defaults apply.
        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        attributes.put(TextAttribute.FAMILY, run.getFamily());
        attributes.put(TextAttribute.SIZE, Float.valueOf(run.getSizeInPoints()));
        if (run.isBold()) {
            attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        if (run.isItalic()) {
            attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        if (run.isUnderline()) {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if (run.isStrikeout()) {
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        return new Font(attributes);
    }

    public void dispose() {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TextRun)) {
            return false;
        }
        TextRun r = (TextRun) obj;
        // Compares the same four fields that hashCode mixes, so equal runs hash alike.
        return family.equals(r.family) && size == r.size && style == r.style && unit == r.unit;
    }

    @Override
    public int hashCode() {
        // Shifting puts style bits 1 to 8 into bits 24 to 27 and small unit codes into bits 28 and
        // up, before XOR with the size's bits.
        return family.hashCode() ^ Float.floatToIntBits(size) ^ (style << 24) ^ (unit << 28);
    }

    @Override
    public String toString() {
        return "[Font: Name=" + getFamily() + ", Size=" + size + ", Units=" + unit + ", Style=" + style + "]";
    }
}
