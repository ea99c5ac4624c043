/*
 * Collects the text of one TrackKern line from a byte block, driven by the PostScriptWriterBase
 * machinery. The start marker is the word TrackKern, and any line ending closes the line. Each
 * processed byte is appended as an ASCII character, and complete turns the buffer into the text
 * the parent section reads; the element has no children.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;

class TrackKernLine
    extends PostScriptWriterBase {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    /**
     * buffer is created only in reset, so reset has to run before any byte is processed.
     */
    private com.aspose.page.internal.encoding.CharStringBuilder buffer;


    public TrackKernLine(ByteBlock source, PostScriptWriterBase parent) {
        super(source, parent);
        this.startMarkers = new byte[][]{CodePageEncoding.getAscii().getBytes("TrackKern")};
        // end of line
        this.endMarkers = new byte[][]{CodePageEncoding.getAscii().getBytes("\r\n"), CodePageEncoding.getAscii().getBytes("\r"),
            CodePageEncoding.getAscii().getBytes("\n")};
        super.setChildren(new PostScriptWriterBase[0]);
    }

    @Override
    public void reset() {
        // Clearing text means getText returns null until the next line completes.
        text = null;
        buffer = new com.aspose.page.internal.encoding.CharStringBuilder();
        super.reset();
    }

    @Override
    protected void processByte(int index) {
        // Each byte is decoded on its own as ASCII, so multi-byte characters are not combined.
        buffer.append(CodePageEncoding.getAscii().getString(new byte[] {bytes[index]}));
        super.processByte(index);
    }

    @Override
    public void childCompleted(Object value) {
        super.childCompleted(value);
    }

    @Override
    protected void complete() {
        text = buffer.toString();
        super.complete();
    }
}
