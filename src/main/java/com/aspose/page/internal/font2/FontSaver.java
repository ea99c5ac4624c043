package com.aspose.page.internal.font2;

import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.BaseStream;

/**
 * Saves fonts to output streams.
 */
abstract class FontSaver {
    protected Font2 font;
    protected BaseStream output;
    protected long bytesWritten = 0;

    /**
     * Creates a FontSaver instance appropriate for the font type.
     *
     * @param font the font to save
     * @param output the output stream
     * @param revision the value passed to the TrueType writer
     * @return a FontSaver instance configured for the font
     */
    public static FontSaver createSaver(final Font2 font, final BaseStream output, final int revision) {
        FontSaver saver = null;

        if (font instanceof GlyphSelection) {
            saver = new GsubClosure();
        } else if (font instanceof TrueTypeFont2) {
            saver = new SfntWriter();
            CastHelper.<SfntWriter>cast(saver, SfntWriter.class).setFormat(revision);
        } else if (font instanceof Type1Font) {
            saver = new WoffSaver();
        } else if (font instanceof CffFont) {
            if (font instanceof Type2Font) {
                saver = new Type2Saver();
            } else {
                saver = new FontWriter();
            }
        } else {
            throw new FontException4("Font saving error. Saving of requested font type is not supported.");
        }
        saver.font = font;
        saver.output = output;
        return saver;
    }

    /**
     * Creates a StreamFontSaver for copying font data from a source stream.
     *
     * @param source the source stream
     * @param target the target stream
     * @return a StreamFontSaver instance
     */
    public static StreamFontSaver createFontStream(final AbstractStreamSource source, final BaseStream target) {
        return new StreamFontSaver(source, target);
    }

    /**
     * Saves the font to the output stream.
     */
    public abstract void save();

    /**
     * Gets the number of bytes written during save operation.
     *
     * @return bytes written
     */
    public long getBytesWritten() {
        return this.bytesWritten;
    }

    /**
     * Gets the font being saved.
     *
     * @return the font
     */
    public Font2 getFont() {
        return this.font;
    }

}
