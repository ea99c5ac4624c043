/*
 * Represents a font's STAT table. parseData decodes the header, the design axis records and the
 * axis value subtables into two lists. readData either passes the original bytes through or, for
 * synthetic tables or ones marked valid, rebuilds the binary form from those lists. Accessors call
 * load() before using parsed state, and the add and clear methods edit the lists and call
 * setValid(true), which steers readData onto the rebuild path.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.Flags;
import java.util.ArrayList;
import java.util.List;

public class StatTable extends FontTable {
    final static String TAG = "STAT";
    final static String TAG_LOWER = "stat";
    private List<AxisRecord> axes = new ArrayList<>();
    private List<TableRecord2> axisValues = new ArrayList<>();
    /**
     * axisRecordSize starts at 8, the size of one serialized record (a 4-byte tag and two 16-bit
     * fields), and parsing replaces it with the file's value.
     */
    private int designAxisRecordSize,designAxisCount, elidedFallbackNameId,axisRecordSize=8;

    @Flags
    public enum AxisValueFlag {
        OlderSiblingFontAttribute(0x0001),
        ElidableAxisValueName(0x0002),
        /**
         * Reserved covers every bit outside the two defined flags, 0xFFFC being the complement of
         * 0x0003 within 16 bits.
         */
        Reserved(0xFFFC);
        private int value;

        public static AxisValueFlag[] copyValues() {
            return values().clone();
        }

        public static AxisValueFlag fromName(String name) {
            return Enum.valueOf(AxisValueFlag.class, name);
        }

        AxisValueFlag(int value) {
            this.value = value;
        }
    }

    StatTable(TableRecord record, long baseOffset, long offset, long paddedSize) {
        super(record, baseOffset, offset, paddedSize);
    }

    StatTable(OpenTypeFont ftr, TrueTypeFont2 matrix) {
        super(ftr, matrix);
    }

    public static String getTag() {
        return TAG;
    }


    public int getElidedFallbackNameId() {
        load();
        return elidedFallbackNameId;
    }


    public String getElidedFallbackName() {
        load();
        // Looks the name up in the name table's map under TableTag.fromId(elidedFallbackNameId),
        // and returns null when that map is absent.
        if (getTableReader().getNameTable().getRecords().getNames() != null)
            return getTableReader().getNameTable().getRecords().getNames().get(TableTag.fromId(elidedFallbackNameId));
        return null;
    }

    public int getAxisCount() {
        load();
        return axes.size();
    }


    public int getAxisValueCount() {
        load();
        return axisValues.size();
    }


    public AxisRecord[] getAxes() {
        load();
        return axes.toArray(new AxisRecord[0]);
    }


    public TableRecord2[] getAxisValues() {
        load();
        return axisValues.toArray(new TableRecord2[0]);
    }

    @Override
    void prepareData(DataReader reader) {
        super.prepareData(reader);
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        // Synthetic tables skip parsing, so their lists stay empty unless filled through the
        // mutators.
        if (isSynthetic())
            return;
        
        reader.setPosition(getOffset());
        // Masking with 0xFFFF keeps each 16-bit value non-negative as an int, and 0xFFFFFFFFL does
        // the same for the 32-bit offsets held in a long.
        designAxisRecordSize               = reader.readUInt16() & 0xFFFF; 
        
        designAxisCount                   = reader.readUInt16() & 0xFFFF;

        axisRecordSize                    = reader.readUInt16() & 0xFFFF;
        int axisCount                      = reader.readUInt16() & 0xFFFF;
        long axesOffset                    = reader.readUInt32() & 0xFFFFFFFFL;

        int axisValueCount                 = reader.readUInt16() & 0xFFFF;
        long axisValuesOffset              = reader.readUInt32() & 0xFFFFFFFFL;

        if (designAxisRecordSize != 0x0001 || designAxisCount != 0)
            elidedFallbackNameId           = reader.readUInt16() & 0xFFFF;

        // Axis values declared without any axis are rejected before either list is read.
        if (axisValueCount > 0 && axisCount <= 0)
            throw new FontStateException(FontError.create(AxisErrorMessages.axisCountError.getCode(), AxisErrorMessages.axisCountError.getMessage(), axisCount, axisValueCount).getMessage());

        readAxes(axesOffset, axisCount, axisRecordSize, reader);
        readAxisValues(axisValueCount, axisValuesOffset, reader);
    }

    @Override
    void readData(byte[][] buffers, long[] lengths, long[] offsets) {
        // Unedited tables read from a file keep their original bytes; only synthetic tables or
        // those marked valid by an edit are rebuilt below.
        if (!isSynthetic() && !isValid()) {
            super.readData(buffers, lengths, offsets);
            return;
        }

        try (ByteStream stream = new ByteStream(); 
            BigEndianWriter writer = new BigEndianWriter(stream, true)) {
            byte[] table = serializeAxes();
            int[] valueOffsets;
            int[][] offsetsOut = new int[][]{null};
            byte[] values = serializeAxisValues(offsetsOut);
            valueOffsets = offsetsOut[0];

            
            writer.writeUInt16(designAxisRecordSize);
            writer.writeUInt16(designAxisCount);
            writer.writeUInt16(axisRecordSize);
            writer.writeUInt16(axes.size());

            // axis records start right after the 20-byte header
            long axisTableOffset = 20;
            // The axis value offset array follows the axis records directly; with two 8-byte axis
            // records it sits at 20 + 16 = 36.
            long axisValueOffset = axisTableOffset + table.length;
            writer.writeLongAsUInt32(axisTableOffset);
            writer.writeUInt16(axisValues.size());
            writer.writeLongAsUInt32(axisValueOffset);
            writer.writeUInt16(elidedFallbackNameId);

            writer.writeBytes(table);
            // The offset array is written before the value subtables, matching the positions
            // serializeAxisValues measured from the start of this array.
            for (int offset : valueOffsets)
                writer.writeUInt16(offset);

            writer.writeBytes(values);
            finishTable(writer, stream, buffers, lengths, offsets);
        }
    }

    private void readAxes(long axesOffset, int axisCount, int axisRecordSize, DataReader reader) {
        if (axisCount == 0)
            return;
        
        long offset = getOffset() + axesOffset;
        // The remaining bytes must hold every record: with axisRecordSize 8 and 3 axes, at least
        // 24 bytes must remain past the axes offset.
        if ((reader.getLength() - offset) < ((long) axisRecordSize * axisCount))
            throw new FontStateException(AxisErrorMessages.axisArrayBoundsError.getMessage());

        for (int j = 0; j < axisCount; j++) {
            // Stepping by axisRecordSize rather than by the bytes read lets larger records carry
            // trailing fields, which are skipped.
            reader.setPosition(offset + j * axisRecordSize);
            axes.add(new AxisRecord(reader.readString(4), reader.readUInt16() & 0xFFFF, reader.readUInt16() & 0xFFFF));
        }
    }
    private void readAxisValues(int axisValueCount, long axisValuesOffset, DataReader reader) {
        if (axisValueCount == 0)
            return;

        // A non-zero count with a zero offset is rejected, since reading would otherwise start at
        // the table's own header.
        if (axisValuesOffset == 0)
            throw new FontStateException(AxisErrorMessages.axisValueOffsetError.getMessage());

        long offset = getOffset() + axisValuesOffset;
        int[] offsetsArray = new int[axisValueCount];
        reader.setPosition(offset);

        // All offsets are read first because each later seek moves the reader away from the array;
        // each offset is relative to the array's start.
        for (int j = 0; j < axisValueCount; j++) 
            offsetsArray[j] = reader.readUInt16() & 0xFFFF;

        for (int j = 0; j < axisValueCount; j++) {
            reader.setPosition(offset + offsetsArray[j]);
            axisValues.add(this.readAxisValue(reader));
        }
    }


    private TableRecord2 readAxisValue(DataReader reader) {
        TableRecord2 value = null;
        int format;
        format = reader.readUInt16() & 0xFFFF;
        // The leading format number picks the subtable class. Formats outside 1 to 4 raise an
        // error, and the chosen object then reads the rest of its subtable from the current
        // position.
        switch (format) {
            case 0x01: // axis value table format
                value = new ScaledIndexRecord(format, getTableReader().getContext());
                break;
            case 0x02:
                value = new AxisValueFormat2(format, getTableReader().getContext());
                break;
            case 0x03:
                value = new AxisValueFormat3(format, getTableReader().getContext());
                break;
            case 0x04:
                value = new RecordTable(format, getTableReader().getContext());
                break;
            default:
                throw new FontStateException("unsupported axis value table format: " + format);
        }
        value.read(reader);
        return value;
    }

    private byte[] serializeAxisValues(int[][] offsetsOut) {

        offsetsOut[0] = new int[axisValues.size()];
        // The first value starts just past the offset array, which takes two bytes per entry: for
        // three values, at 6.
        long offset = 2L * offsetsOut[0].length;
        try (ByteStream stream = new ByteStream(); 
            BigEndianWriter writer = new BigEndianWriter(stream, true)) {
            long prevLength = 0;
            for (int j = 0; j < axisValues.size(); j++) {
                // Each later offset adds the previous value's written length: if the first value
                // writes 12 bytes, the second starts at 6 + 12 = 18.
                if (j != 0)
                    offsetsOut[0][j] = (int) (offsetsOut[0][j - 1] + prevLength);
                else
                    offsetsOut[0][j] = (int) offset;
                prevLength = (int) axisValues.get(j).write(writer);

            }

            return stream.toArray();
        }
    }

    private byte[] serializeAxes() {
        String tag;
        try (ByteStream stream = new ByteStream()) {
            try (BigEndianWriter writer = new BigEndianWriter(stream, true)) {
                for (AxisRecord axisRecord : axes) {
                    tag = axisRecord.getTag();
                    // Tags longer than four characters are cut to four; all others go through
                    // SfntWriter.padTag before writing.
                    if (tag.length() > 4) {
                        tag = tag.substring(0, 4);
                    } else {
                        tag = SfntWriter.padTag(tag);
                    }
                    writer.writeString(tag);
                    writer.writeUInt16(axisRecord.getAxisNameId());
                    writer.writeUInt16(axisRecord.getAxisOrdering());
                }
            }

            return stream.toArray();
        }
    }

    public void clearAxes() {
        axes.clear();
        // Every mutator marks the table valid so that readData rebuilds it from the lists instead
        // of copying the original bytes.
        setValid(true);
    }

    public void addAxis(AxisRecord axis) {
        axes.add(axis);
        setValid(true);
    }


    public void clearAxisValues() {
        axisValues.clear();
        setValid(true);
    }


    public void addAxisValue(TableRecord2 value) {
        // The value is bound to this table's reader context before it joins the list, just as
        // parsed values get the context through their constructors.
        value.setTable(getTableReader().getContext());
        axisValues.add(value);
        setValid(true);
    }
}
