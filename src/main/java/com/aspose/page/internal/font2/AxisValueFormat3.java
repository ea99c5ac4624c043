package com.aspose.page.internal.font2;

/**
 * A STAT axis value table of format 3: a value and the value it is linked to (such as regular
 * to bold). The base fields hold the format, flags and value name id.
 */
public class AxisValueFormat3 extends TableRecord2 {
    private int axisIndex;
    private float value;
    private float linkedValue;

    AxisValueFormat3(int tag, TrueTypeFont2 table) {
        super(tag, table);
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public float getValue() {
        return value;
    }

    public float getLinkedValue() {
        return linkedValue;
    }

    @Override
    void read(DataReader reader) {
        axisIndex = reader.readUInt16();
        offset = reader.readUInt16();
        length = reader.readUInt16();
        value = reader.readFixed();
        linkedValue = reader.readFixed();
    }

    @Override
    long write(BigEndianWriter writer) {
        long l = writeWithIndex(axisIndex, writer);
        long pos = writer.getPosition();
        writer.writeFixed(value);
        writer.writeFixed(linkedValue);
        return l + writer.getPosition() - pos;
    }
}
