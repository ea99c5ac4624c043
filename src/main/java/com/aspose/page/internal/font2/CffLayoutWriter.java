package com.aspose.page.internal.font2;

import java.io.ByteArrayOutputStream;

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
            writer.write(encodeInt(1, false));
            writer.write(new byte[] { 12, 1 });
        }
        if (p.getItalicAngle() != 0) {
            writer.write(encodeReal(p.getItalicAngle()));
            writer.write(new byte[] { 12, 2 });
        }
        writer.write(encodeInt(p.getUnderlinePosition(), false));
        writer.write(new byte[] { 12, 3 });
        writer.write(encodeInt(p.getUnderlineThickness(), false));
        writer.write(new byte[] { 12, 4 });
        double[] bbox = p.getFontBBox();
        if (bbox != null && bbox.length == 4) {
            for (double v : bbox) {
                writer.write(encodeInt((int) Math.round(v), false));
            }
            writer.writeByte((byte) 5);
        }
        boolean fixed = mode == OffsetMode.StrongOffsets || mode == OffsetMode.ReservedEmptyPlaces;
        // The places of the offsets are recorded from the start of the DICT data.
        // The charset is the glyph names part, the encoding the offsets part.
        layout.glyphNamesOffset = (int) (writer.getPosition() - start);
        writer.write(encodeInt((int) layout.glyphNamesSize, fixed));
        writer.writeByte((byte) OP_CHARSET);
        layout.offsetsOffset = (int) (writer.getPosition() - start);
        writer.write(encodeInt((int) layout.offsetsSize, fixed));
        writer.writeByte((byte) OP_ENCODING);
        layout.charStringsOffset = (int) (writer.getPosition() - start);
        writer.write(encodeInt((int) layout.charStringsSize, fixed));
        writer.writeByte((byte) OP_CHARSTRINGS);
        writer.write(encodeInt((int) layout.privateDictSize, fixed));
        writer.write(encodeInt((int) layout.topDictEnd, fixed));
        writer.writeByte((byte) OP_PRIVATE);
        return writer;
    }

    /** An integer operand: shortest form, or with fixed the 5-byte form (29 and 32 bits). */
    static byte[] encodeInt(int value, boolean fixed) {
        if (!fixed && value >= -107 && value <= 107) {
            return new byte[] { (byte) (value + 139) };
        }
        if (!fixed && value >= 108 && value <= 1131) {
            int v = value - 108;
            return new byte[] { (byte) ((v >> 8) + 247), (byte) v };
        }
        if (!fixed && value >= -1131 && value <= -108) {
            int v = -value - 108;
            return new byte[] { (byte) ((v >> 8) + 251), (byte) v };
        }
        if (!fixed && value >= -32768 && value <= 32767) {
            return new byte[] { 28, (byte) (value >> 8), (byte) value };
        }
        return new byte[] { 29, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }

    /** A real operand: 30 followed by the decimal digits packed two per byte, ended by 0xF. */
    static byte[] encodeReal(double value) {
        String s = Double.toString(value).toUpperCase(java.util.Locale.ROOT);
        ByteArrayOutputStream nibbles = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                nibbles.write(c - '0');
            } else if (c == '.') {
                nibbles.write(0xA);
            } else if (c == '-') {
                nibbles.write(0xE);
            } else if (c == 'E') {
                if (i + 1 < s.length() && s.charAt(i + 1) == '-') {
                    nibbles.write(0xC);
                    i++;
                } else {
                    nibbles.write(0xB);
                }
            }
        }
        nibbles.write(0xF);
        byte[] n = nibbles.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(30);
        for (int i = 0; i < n.length; i += 2) {
            int hi = n[i];
            int lo = i + 1 < n.length ? n[i + 1] : 0xF;
            out.write((hi << 4) | lo);
        }
        return out.toByteArray();
    }
}
