package com.aspose.page.internal.geometry2;

/**
 * Text layout settings: format flags (1 right to left, 2 vertical, 4 fit black box, 0x800 measure
 * trailing spaces, 0x1000 no wrap, 0x2000 line limit, 0x4000 no clip), the alignment and line
 * alignment (0 near, 1 centre, 2 far).
 */
public class TextFormat {
    private int formatFlags;
    private int alignment;
    private int lineAlignment;

    public TextFormat() {
    }

    public TextFormat(int formatFlags) {
        this.formatFlags = formatFlags;
    }

    public TextFormat(TextFormat format) {
        formatFlags = format.formatFlags;
        alignment = format.alignment;
        lineAlignment = format.lineAlignment;
    }

    /** The typographic format: fit black box, line limit and no clip. */
    public static TextFormat getGenericTypographic() {
        return new TextFormat(0x4 | 0x2000 | 0x4000);
    }

    /** The default format: no flags, near alignment. */
    public static TextFormat defaultFormat() {
        return new TextFormat();
    }

    public int getFormatFlags() {
        return formatFlags;
    }

    public void setFormatFlags(int value) {
        formatFlags = value;
    }

    public boolean isRightToLeft() {
        return (formatFlags & 1) != 0;
    }

    public boolean isVertical() {
        return (formatFlags & 2) != 0;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public int getLineAlignment() {
        return lineAlignment;
    }
}
