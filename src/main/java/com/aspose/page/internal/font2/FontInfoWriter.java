/*
 * Writes the Private DICT values of a CFF font into the shared writer each time refresh is called.
 * Every entry is written as its operands followed by its operator byte or bytes. Array entries go
 * through deltas, single numbers through number, and two-byte operators through escape. Entries
 * whose value is zero or false are left out, while BlueScale, BlueShift and BlueFuzz are always
 * written.
 */
package com.aspose.page.internal.font2;

/**
 * Writes the Private DICT of a CFF font when refreshed (Adobe Technical Note 5176, table 23).
 */
class FontInfoWriter implements Refreshable {
    private final CffHeader header;
    private final CffInfo info;
    private final BinaryWriter writer;

    FontInfoWriter(CffHeader header, CffInfo info, BinaryWriter writer) {
        this.header = header;
        this.info = info;
        this.writer = writer;
    }

    @Override
    public void refresh() {
        deltas(info.getBlueValues(), 6);
        deltas(info.getOtherBlues(), 7);
        deltas(info.getFamilyBlues(), 8);
        deltas(info.getFamilyOtherBlues(), 9);
        if (info.getStdHW() != 0) {
            number(info.getStdHW());
            writer.writeByte((byte) 10);
        }
        if (info.getStdVW() != 0) {
            number(info.getStdVW());
            writer.writeByte((byte) 11);
        }
        number(info.getBlueScale());
        escape(9);
        number(info.getBlueShift());
        escape(10);
        number(info.getBlueFuzz());
        escape(11);
        // Operator values of 1200 and above stand for escaped operators, so 1212 is written as the
        // bytes 12, 12 and 1213 as 12, 13.
        deltas(info.getStemSnapH(), 1212);
        deltas(info.getStemSnapV(), 1213);
        // This flag has no numeric value of its own, so true is written as the operand 1 and false
        // writes nothing.
        if (info.getForceBold()) {
            number(1);
            escape(14);
        }
        if (info.getLanguageGroup() != 0) {
            number(info.getLanguageGroup());
            escape(17);
        }
        if (info.getDefaultWidthX() != 0) {
            number(info.getDefaultWidthX());
            writer.writeByte((byte) 20);
        }
        if (info.getNominalWidthX() != 0) {
            number(info.getNominalWidthX());
            writer.writeByte((byte) 21);
        }
        if (info.getSubrsOffset() != 0) {
            number(info.getSubrsOffset());
            writer.writeByte((byte) 19);
        }
    }

    private void escape(int op) {
        writer.writeByte((byte) 12);
        writer.writeByte((byte) op);
    }

    /** A delta-encoded array operand list (each value relative to the previous one). */
    private void deltas(double[] values, int op) {
        // A null or empty array writes nothing, not even its operator.
        if (values == null || values.length == 0) {
            return;
        }
        // Each operand is the difference from the previous value, starting from 0, so {-15, 0,
        // 700, 715} is written as -15, 15, 700, 15.
        double last = 0;
        for (double v : values) {
            number(v - last);
            last = v;
        }
        if (op >= 1200) {
            escape(op - 1200);
        } else {
            writer.writeByte((byte) op);
        }
    }

    /** A DICT operand: an integer in its shortest form, else a real in packed decimal. */
    private void number(double value) {
        DictWriterBase.writeOperand(writer, value);
    }
}
