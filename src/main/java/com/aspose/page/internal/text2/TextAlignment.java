package com.aspose.page.internal.text2;

import com.aspose.page.internal.geometry2.TextFormat;

/**
 * Horizontal placement of a run drawn at a point, from the alignment of its format.
 */
final class TextAlignment {
    private TextAlignment() {
    }

    /**
     * Gets the offset from the drawing point to the start of a run of the given width: 0 for near
     * (0), half the width back for centre (1) and the whole width back for far (2). Right-to-left
     * formats swap near and far. The font size does not change the offset.
     */
    static float getOffset(TextFormat format, float fontSize, float width) {
        int alignment = format.getAlignment();
        if (format.isRightToLeft() && alignment != 1) {
            alignment = 2 - alignment;
        }
        switch (alignment) {
            case 1:
                return -width / 2;
            case 2:
                return -width;
            default:
                return 0;
        }
    }
}
