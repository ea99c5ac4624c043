package com.aspose.page.internal.font2;

/**
 * Writes integer operands of Type 2 charstrings (Adobe Technical Note 5177) in their shortest
 * encoding.
 */
class SeekableWriter {
    private final BinaryWriter writer;

    SeekableWriter(BinaryWriter writer) {
        this.writer = writer;
    }

    /**
     * Writes the integer: one byte for -107..107, two bytes for -1131..1131, else 28 followed by a
     * 16-bit value.
     */
    public void seekTo(int value) {
        if (value >= -107 && value <= 107) {
            writer.writeByte((byte) (value + 139));
        } else if (value >= 108 && value <= 1131) {
            int v = value - 108;
            writer.writeByte((byte) ((v >> 8) + 247));
            writer.writeByte((byte) v);
        } else if (value >= -1131 && value <= -108) {
            int v = -value - 108;
            writer.writeByte((byte) ((v >> 8) + 251));
            writer.writeByte((byte) v);
        } else {
            writer.writeByte((byte) 28);
            writer.writeByte((byte) (value >> 8));
            writer.writeByte((byte) value);
        }
    }
}
