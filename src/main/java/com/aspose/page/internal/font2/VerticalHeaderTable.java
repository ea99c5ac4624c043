/*
 * Holds the fields of a vhea table. parseData reads them in order from the table's offset, and
 * each getter calls load before returning its field. readData writes the same layout back out for
 * a synthetic table and defers to FontTable otherwise, and attach copies every field from another
 * vhea table. The two constructors match FontTable's: one builds a table for a font and context,
 * the other takes a table record with its offset, length and checksum.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.conversion.CastHelper;

public class VerticalHeaderTable extends FontTable {
    private FontVersion version = new FontVersion();
    private short ascent;
    private short descent;
    private short lineGap;
    private short advanceHeightMax;
    private short minTopSideBearing;
    private short minBottomSideBearing;
    private short yMaxExtent;
    private short caretSlopeRise;
    private short caretSlopeRun;
    private short caretOffset;
    private short metricDataFormat;
    private int numberOfVMetrics;
    /**
     * TAG_KEY holds the same string as TAG.
     */
    final static String TAG = "vhea";
    final static String TAG_KEY = TAG;

    VerticalHeaderTable(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
    }

    VerticalHeaderTable(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the table version.
     */
    public FontVersion getVersion() {
        // Every getter calls load before reading its field.
        load();
        return version;
    }

    public short getAscent() {
        load();
        return ascent;
    }

    public short getDescent() {
        load();
        return descent;
    }

    public short getLineGap() {
        load();
        return lineGap;
    }

    public short getAdvanceHeightMax() {
        load();
        return advanceHeightMax;
    }

    public short getMinTopSideBearing() {
        load();
        return minTopSideBearing;
    }

    public short getMinBottomSideBearing() {
        load();
        return minBottomSideBearing;
    }

    public short getYMaxExtent() {
        load();
        return yMaxExtent;
    }

    public short getCaretSlopeRise() {
        load();
        return caretSlopeRise;
    }

    public short getCaretSlopeRun() {
        load();
        return caretSlopeRun;
    }

    public short getCaretOffset() {
        load();
        return caretOffset;
    }

    public short getMetricDataFormat() {
        load();
        return metricDataFormat;
    }

    public int getNumberOfVMetrics() {
        load();
        return numberOfVMetrics;
    }

    @Override
    void prepareData(DataReader reader) {
        super.prepareData(reader);
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        // March through the table
        reader.setPosition(getOffset());
        version.fromBytes(reader.readBytes(4));
        ascent = reader.readInt16();
        descent = reader.readInt16();
        lineGap = reader.readInt16();
        advanceHeightMax = reader.readInt16();
        minTopSideBearing = reader.readInt16();
        minBottomSideBearing = reader.readInt16();
        yMaxExtent = reader.readInt16();
        caretSlopeRise = reader.readInt16();
        caretSlopeRun = reader.readInt16();
        caretOffset = reader.readInt16();
        // The reserved words are read and dropped only to move the reader past them.
        reader.readInt16(); // reserved
        reader.readInt16(); // reserved
        reader.readInt16(); // reserved
        reader.readInt16(); // reserved
        metricDataFormat = reader.readInt16();
        // Read unsigned, so values up to 65535 come back non-negative in the int field.
        numberOfVMetrics = reader.readUInt16();
    }


    @Override
    void readData(byte[][] buffer, long[] checksum, long[] length) {
        // Only a synthetic table is serialized from its fields; otherwise the superclass supplies
        // the bytes.
        if (isSynthetic()) {
            ByteStream stream = new ByteStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try {
                    // Fields are written in the same order parseData reads them, with the reserved
                    // words as 0, so a written table parses back to the same fields.
                    writer.writeBytes(version.toBytes());
                    writer.writeInt16(ascent);
                    writer.writeInt16(descent);
                    writer.writeInt16(lineGap);
                    writer.writeInt16(advanceHeightMax);
                    writer.writeInt16(minTopSideBearing);
                    writer.writeInt16(minBottomSideBearing);
                    writer.writeInt16(yMaxExtent);
                    writer.writeInt16(caretSlopeRise);
                    writer.writeInt16(caretSlopeRun);
                    writer.writeInt16(caretOffset);
                    writer.writeInt16((short) 0); // reserved
                    writer.writeInt16((short) 0); // reserved
                    writer.writeInt16((short) 0); // reserved
                    writer.writeInt16((short) 0); // reserved
                    writer.writeInt16(metricDataFormat);
                    writer.writeUInt16(numberOfVMetrics);
                    // finishTable receives the out arrays buffer, checksum and length while the
                    // writer and stream are still open.
                    finishTable(writer, stream, buffer, checksum, length);
                } finally {
                    // The writer is closed before the stream it writes into.
                    if (writer != null) {
                        writer.close();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } else {
            super.readData(buffer, checksum, length);
        }
    }

    @Override
    void attach(FontTable other) {
        // A null table is ignored and leaves the fields as they are.
        if (other == null) {
            return;
        }
        VerticalHeaderTable table = CastHelper.tryCast(other, VerticalHeaderTable.class);
        if (table != null) {
            // version is shared by reference, not copied, so both tables then hold the same
            // FontVersion object.
            version = table.version;
            ascent = table.ascent;
            descent = table.descent;
            lineGap = table.lineGap;
            advanceHeightMax = table.advanceHeightMax;
            minTopSideBearing = table.minTopSideBearing;
            minBottomSideBearing = table.minBottomSideBearing;
            yMaxExtent = table.yMaxExtent;
            caretSlopeRise = table.caretSlopeRise;
            caretSlopeRun = table.caretSlopeRun;
            caretOffset = table.caretOffset;
            metricDataFormat = table.metricDataFormat;
            numberOfVMetrics = table.numberOfVMetrics;
        } else {
            // Any other table type raises copyTableError with this table's tag.
            throw ExceptionFactory.createException(CastHelper.typeOf(FontException6.class),FontError.create(AxisErrorMessages.copyTableError.getCode(),AxisErrorMessages.copyTableError.getMessage(),TAG));
        }
    }
}
