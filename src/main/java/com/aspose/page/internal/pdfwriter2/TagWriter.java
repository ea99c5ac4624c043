/*
 * Frames a tag by reserving a six-byte header, letting the caller write the body, then going back
 * to fill in the code and body length. Each instance keeps one start position, so nested tags need
 * separate instances.
 */
package com.aspose.page.internal.pdfwriter2;

public class TagWriter extends WriterBase
{

    private long tagStart;

    public TagWriter(ExportContext output)
    {
        super(output);
    }

    public void beginTag()
    {

        this.tagStart = getBitWriter().getOutput().getBaseStream().getPosition();
        getBitWriter().writeBytes(new byte[6]);
    }

    public void endTag(int tagType)
    {

        // Example: a tag begun at position 100 and ended at 130 has a body length of 24.
        int tagEnd = (int) (getBitWriter().getOutput().getBaseStream().getPosition() - this.tagStart - 6);
        getBitWriter().getOutput().seek((int) this.tagStart, 0);
        getBitWriter().writeRecordHeader(tagType, tagEnd);
        getBitWriter().getOutput().seek(0, 2);
    }
}
