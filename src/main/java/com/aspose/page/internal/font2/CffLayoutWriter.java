package com.aspose.page.internal.font2;

/**
 * Writes the Top DICT of a CFF font from its layout. Offsets that are patched later (CharStrings,
 * charset, Private) take the 5-byte integer form, and their places are noted in the layout.
 */
class CffLayoutWriter {
    private static final int OP_CHARSET = 15, OP_ENCODING = 16, OP_CHARSTRINGS = 17, OP_PRIVATE = 18;

    public BinaryWriter write(BinaryWriter writer, CffLayout layout, OffsetMode mode) {
        FontParams p = layout.params != null ? layout.params : new FontParams();
        long start = writer.getPosition();
        if (p.isFixedPitch()) {
            writeInt(writer, 1, false);
            writer.write(new byte[] { 12, 1 });
        }
        if (p.getItalicAngle() != 0) {
            DictWriterBase.writeOperand(writer, p.getItalicAngle());
            writer.write(new byte[] { 12, 2 });
        }
        writeInt(writer, p.getUnderlinePosition(), false);
        writer.write(new byte[] { 12, 3 });
        writeInt(writer, p.getUnderlineThickness(), false);
        writer.write(new byte[] { 12, 4 });
        double[] bbox = p.getFontBBox();
        if (bbox != null && bbox.length == 4) {
            for (double v : bbox) {
                writeInt(writer, (int) Math.round(v), false);
            }
            writer.writeByte((byte) 5);
        }
        boolean fixed = mode == OffsetMode.StrongOffsets || mode == OffsetMode.ReservedEmptyPlaces;
        // The places of the offsets are recorded from the start of the DICT data.
        // The charset is the glyph names part, the encoding the offsets part.
        layout.glyphNamesOffset = (int) (writer.getPosition() - start);
        writeInt(writer, (int) layout.glyphNamesSize, fixed);
        writer.writeByte((byte) OP_CHARSET);
        layout.offsetsOffset = (int) (writer.getPosition() - start);
        writeInt(writer, (int) layout.offsetsSize, fixed);
        writer.writeByte((byte) OP_ENCODING);
        layout.charStringsOffset = (int) (writer.getPosition() - start);
        writeInt(writer, (int) layout.charStringsSize, fixed);
        writer.writeByte((byte) OP_CHARSTRINGS);
        writeInt(writer, (int) layout.privateDictSize, fixed);
        writeInt(writer, (int) layout.topDictEnd, fixed);
        writer.writeByte((byte) OP_PRIVATE);
        return writer;
    }

    /** An integer operand: shortest form, or with fixed the 5-byte form (29 and 32 bits). */
    private static void writeInt(BinaryWriter writer, int value, boolean fixed) {
        if (fixed) {
            DictWriterBase.writeFixed(writer, value);
        } else {
            DictWriterBase.writeOperand(writer, value);
        }
    }
}
