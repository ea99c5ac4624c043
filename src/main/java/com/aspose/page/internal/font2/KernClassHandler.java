/*
 * Collects each non-blank line between the StartKernClasses and EndKernClasses markers into a
 * KernList, one byte at a time. processByte builds the current line in a buffer and flushes it at
 * every CR or LF, and complete flushes whatever is left. reset must run before any bytes arrive,
 * because it creates the list and buffer that processByte and addLine use.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.encoding.CodePageEncoding;

/**
 * Parse grammar:
 *     StartKernClasses
 *     [line]...
 *     EndKernClasses
 * Each non-empty line is kept as an entry with value 0, as KernPairs does with its KPX lines.
 */
class KernClassHandler extends PostScriptWriterBase {
    private KernList kernClasses;
    private StringBuilder line;

    public KernClassHandler(ByteBlock progData, PostScriptWriterBase parent) {
        super(progData, parent);
        this.startMarkers = new byte[][]{CodePageEncoding.getAscii().getBytes("StartKernClasses")};
        // The end marker is listed once for each line ending: CRLF, CR and LF.
        this.endMarkers = new byte[][]{CodePageEncoding.getAscii().getBytes("EndKernClasses\r\n"),
            CodePageEncoding.getAscii().getBytes("EndKernClasses\r"), CodePageEncoding.getAscii().getBytes("EndKernClasses\n")};
    }

    public KernList getKernClasses() {
        return kernClasses;
    }

    @Override
    public void reset() {
        kernClasses = new KernList();
        line = new StringBuilder();
        super.reset();
    }

    @Override
    protected void processByte(int index) {
        byte b = bytes[index];
        // A CRLF pair causes two flushes, but the second finds an empty buffer and adds nothing.
        if (b == '\r' || b == '\n') {
            addLine();
        } else {
            // Bytes above 127 are negative as Java bytes and are stored as '?', so 0xE9 becomes
            // '?'.
            line.append(b < 0 ? '?' : (char) b);
        }
        super.processByte(index);
    }

    @Override
    protected void complete() {
        addLine();
        super.complete();
    }

    private void addLine() {
        // Trimming removes surrounding spaces and tabs, so whitespace-only lines add no entry.
        // Each entry keeps its default value of 0.
        String text = line.toString().trim();
        line.setLength(0);
        if (text.length() > 0) {
            KernPairEntry entry = new KernPairEntry();
            entry.setKey(text);
            kernClasses.getItems().add(entry);
        }
    }
}
