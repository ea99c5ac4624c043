package com.aspose.page.internal.pdfwriter2;

/**
 * Class writes image in SWF format.
 *
 */
public class BitmapTagWriter extends WriterBase {

    public BitmapTagWriter(ExportContext output) {
        super(output);
    }

    /**
     * Writes the character id and then the image bytes unchanged, so they must already be
     * prepared, as by convertBytes.
     */
    public void writeBitmap(byte[] imageData, short imageId) {
        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();
        getBitWriter().writeShort(imageId);
        getBitWriter().writeBytes(imageData);

        /* End of tag 21: Jpeg image */
        writer.endTag(21);
    }
}
