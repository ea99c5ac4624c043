/*
 * Captures one KPX line as text. Bytes between the KPX marker and a line ending are gathered into
 * a buffer, and complete turns them into a string. The handler has no children.
 */
package com.aspose.page.internal.font2;

/**
 * Parse grammar:
 * KPX <text> <value> <value>
 */
class KernPair extends PostScriptWriterBase {
    private String text;

    public KernPair(ByteBlock progData, PostScriptWriterBase parent) {
        super(progData, parent);
        this.startMarkers = new byte[][]{com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("KPX")};
        this.endMarkers = new byte[][]{com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("\r\n"), com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("\r"), com.aspose.page.internal.encoding.CodePageEncoding.getAscii().getBytes("\n")};
        super.setChildren(new PostScriptWriterBase[]{});
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    private StringBuilder buffer;


    @Override
    public void reset() {
        // text stays null until complete runs, so getText returns null before the line ends.
        text = null;
        buffer = new StringBuilder();
        super.reset();
    }


    @Override
    protected void processByte(int index) {
        byte b = bytes[index];
        // Bytes above 127 become '?'. For example, 0xE9 is stored as '?' instead of being
        // sign-extended to char 0xFFE9.
        if ((b & 0xFF) > 127) {
            b = 63;  // '?'
        }
        buffer.append((char) b);
        super.processByte(index);
    }


    @Override
    public void childCompleted(Object child) {
        super.childCompleted(child);
    }


    @Override
    protected void complete() {
        // The finished string is stored before the base completion, so the parent reads it in
        // childCompleted.
        text = buffer.toString();
        super.complete();
    }
}
