package com.aspose.page.internal.font2;

/**
 * A STAT axis value table of format 2: a nominal value with the range it stands for. The base
 * fields hold the format, flags and value name id.
 */
public class AxisValueFormat2 extends TableRecord2 {
    private int axisIndex;
    private float nominalValue;
    private float rangeMinValue;
    private float rangeMaxValue;

    AxisValueFormat2(int tag, TrueTypeFont2 table) {
        super(tag, table);
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public float getNominalValue() {
        return nominalValue;
    }

    public float getRangeMinValue() {
        return rangeMinValue;
    }

    public float getRangeMaxValue() {
        return rangeMaxValue;
    }

    @Override
    void read(DataReader reader) {
        axisIndex = reader.readUInt16();
        offset = reader.readUInt16();
        length = reader.readUInt16();
        nominalValue = reader.readFixed();
        rangeMinValue = reader.readFixed();
        rangeMaxValue = reader.readFixed();
    }

    @Override
    long write(BigEndianWriter writer) {
        long l = writeWithIndex(axisIndex, writer);
        long pos = writer.getPosition();
        writer.writeFixed(nominalValue);
        writer.writeFixed(rangeMinValue);
        writer.writeFixed(rangeMaxValue);
        return l + writer.getPosition() - pos;
    }
}
