package com.aspose.page.internal.font2;

/**
 * Base of the writers of CFF DICT data (Adobe Technical Note 5176, section 4): operands in the
 * DICT number encoding followed by one-byte or escaped (12 x) operators.
 */
abstract class DictWriterBase {
    /** The escape byte of two-byte operators. */
    private static final byte ESCAPE = 12;

    protected final BinaryWriter writer;
    protected final CffDictionary layout;
    protected final DictData source;

    protected DictWriterBase(BinaryWriter writer, CffDictionary layout) {
        this.writer = writer;
        this.layout = layout;
        this.source = null;
    }

    protected DictWriterBase(BinaryWriter writer, DictData source) {
        this.writer = writer;
        this.layout = source.getLayout();
        this.source = source;
    }

    /** Writes the offset entries of the DICT. */
    protected abstract void writeOffsets(FontParams params, long offset);

    /** Writes the operator, as 12 op when escaped. */
    protected void writeOperator(byte op, boolean escaped) {
        writeOperator(writer, op, escaped);
    }

    /** Writes an integer operand in its shortest DICT encoding. */
    protected void writeNumber(int value) {
        writeOperand(writer, value);
    }

    /**
     * Writes a DICT operand: an integer in its shortest encoding, any other value as a real number
     * (byte 30 and packed nibbles).
     */
    static void writeOperand(BinaryWriter writer, double number) {
        int value = (int) number;
        if (value != number) {
            String text = java.math.BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
            writer.writeByte((byte) 30);
            int pending = -1;
            for (int i = 0; i <= text.length(); i++) {
                int nibble = i == text.length() ? 0xF : text.charAt(i) == '.' ? 0xA : text.charAt(i) == '-' ? 0xE
                        : text.charAt(i) - '0';
                if (pending < 0) {
                    pending = nibble;
                } else {
                    writer.writeByte((byte) (pending << 4 | nibble));
                    pending = -1;
                }
            }
            if (pending >= 0) {
                writer.writeByte((byte) (pending << 4 | 0xF));
            }
        } else if (value >= -107 && value <= 107) {
            writer.writeByte((byte) (value + 139));
        } else if (value >= 108 && value <= 1131) {
            value -= 108;
            writer.writeByte((byte) ((value >> 8) + 247));
            writer.writeByte((byte) value);
        } else if (value >= -1131 && value <= -108) {
            value = -value - 108;
            writer.writeByte((byte) ((value >> 8) + 251));
            writer.writeByte((byte) value);
        } else if (value >= -32768 && value <= 32767) {
            writer.writeByte((byte) 28);
            writer.writeByte((byte) (value >> 8));
            writer.writeByte((byte) value);
        } else {
            writeFixed(writer, value);
        }
    }

    /** Writes an integer operand in its five-byte form (29 and four bytes, high byte first). */
    static void writeFixed(BinaryWriter writer, int value) {
        writer.writeByte((byte) 29);
        for (int shift = 24; shift >= 0; shift -= 8) {
            writer.writeByte((byte) (value >> shift));
        }
    }

    /** Writes the operator, as 12 op when escaped. */
    static void writeOperator(BinaryWriter writer, int op, boolean escaped) {
        if (escaped) {
            writer.writeByte(ESCAPE);
        }
        writer.writeByte((byte) op);
    }

    /**
     * Writes an offset entry. The operand always takes the five-byte form, so the size of the DICT
     * doesn't depend on the offsets it holds.
     */
    protected void writeNumber(long value, byte op, boolean escaped) {
        writeFixed(writer, (int) value);
        writeOperator(op, escaped);
    }

    /** Writes an entry with one integer operand. */
    protected void writeInt(int value, byte op, boolean escaped) {
        writeNumber(value);
        writeOperator(op, escaped);
    }

    /** Writes an entry with several integer operands. */
    protected void writeInts(int[] values, byte op, boolean escaped) {
        for (int value : values) {
            writeNumber(value);
        }
        writeOperator(op, escaped);
    }
}
