/*
 * Writes the offset entries of a CFF top dictionary as zero-valued placeholders and records in
 * layout where each one sits, relative to charStringsOffset.
 */
package com.aspose.page.internal.font2;

class DictWriter extends DictWriterBase {
    public DictWriter(BinaryWriter writer, CffDictionary dict) {
        super(writer, dict);
    }

    @Override
    protected void writeOffsets(FontParams params, long charStringsOffset) {
        // Only non-CID fonts get an encoding entry; CID fonts mark it as absent with -1.
        if (!params.isCidFont()) {
            long offset = writer.getPosition() - charStringsOffset;
            layout.encodingOffset = offset;
            writeTagged(0, (byte) 16, false);
        } else {
            layout.encodingOffset = -1;
        }

        layout.charsetOffset = writer.getPosition() - charStringsOffset;
        writeTagged(0, (byte) 15, false);
        layout.charStringsOffset = writer.getPosition() - charStringsOffset;
        writeTagged(0, (byte) 17, false);
        if (layout.privateDict != null) {
            // reserve space for size and pointer
            layout.privateOffset = markPosition(0, (int) layout.privateSize) - charStringsOffset;
        }

        // Integer.MIN_VALUE marks an underline value as unset, so its entry is left out.
        if (params.getUnderlinePosition() != Integer.MIN_VALUE) {
            writeTagged(0, (byte) 36, true);
        }
        if (params.getUnderlineThickness() != Integer.MIN_VALUE) {
            writeTagged(0, (byte) 37, true);
        }
    }

    private void writeTagged(long value, byte op, boolean isReal) {
        byte[] bytes = FontTableUtils.encodeInteger((int) value);
        writer.write(bytes);
        writeOperator(op, isReal);
    }

    /**
     * Writes the size first, then returns the position of the value operand that follows it, taken
     * before that operand and op 18 are written.
     */
    private long markPosition(int value, int size) {
        writeNumber(size);
        long position = writer.getPosition();
        writeTagged(value, (byte) 18, false);
        return position;
    }
}
