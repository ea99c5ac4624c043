/*
 * Serializes a TrueType or CFF-based font into a complete SFNT file. collectTables asks each
 * present table in the font's context for its bytes, length and checksum. writeFontFile then lays
 * out, in memory, the 12-byte offset header, a table directory sorted by tag, and the table data
 * in the same order. It zeroes the head table's checksum field, computes the whole-file checksum
 * adjustment, writes it back and only then copies the bytes to the output. beginTable and endTable
 * bracket the write, so bytesWritten reports how many bytes reached the output.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.collections.Dictionary2;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.StringFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SfntWriter extends FontSaver implements TableVisitor {

    /**
     * Passed to collectTables and to the table writers; 0 adds the layout tables GDEF, GSUB and
     * GPOS plus the context's extra tagged tables.
     */
    int format;
    /**
     * Output position captured by beginTable and subtracted in endTable.
     */
    private long tableStart = 0;

    @Override
    public void save() {
        writeFontData(this.output);
    }

    private void writeFontData(BaseStream output) {
        final TrueTypeFont2 font = (TrueTypeFont2) this.font;
        beginTable(null);
        // The offset function returns the head table's dataLength, which writeFontFile adds to the
        // head table's start to find the 4 bytes it overwrites with the checksum adjustment.
        writeFontFile(collectTables(font, this.format), new TableOffsetFunction() {
            @Override
            public long getTableOffset(TableData table) {
                return font.getContext().getHeadTable().dataLength;
            }
        }, font.getFontType().equals(FontProgramType.TrueType) ? 0x00010000 : 0x4F54544FL /* 'OTTO' */, output);
        endTable(null);
    }


    public void setFormat(int value) {
        this.format = value;
    }

    protected void writeFontFile(Dictionary2<String, TableData> tables, TableOffsetFunction offsetFn, long sfntVersion, BaseStream output) {
        // The whole file is built in memory because the checksum adjustment depends on every byte
        // and must be patched in before output.
        ByteStream temp = new ByteStream();
        // false keeps this writer's dispose from disposing temp.
        BigEndianWriter stream = new BigEndianWriter(temp, false);
        try {
            // Data starts after the 12-byte header and one 16-byte directory entry per table; e.g.
            // 10 tables put the first table's data at 172.
            long offset = 12 + 16 * tables.size();

            // Search range, entry selector and range shift come from FontMetrics2 for this table
            // count.
            OffsetTable fileInfo = FontMetrics2.createOffsetTable(tables.size(), sfntVersion);

            stream.writeLongAsUInt32(fileInfo.getSfntVersion());
            stream.writeUInt16(tables.size());
            stream.writeUInt16(fileInfo.getSearchRange());
            stream.writeUInt16(fileInfo.getEntrySelector());
            stream.writeUInt16(fileInfo.getRangeShift());

            ObjectList<String> sortedRecords = new ObjectList<String>(tables.keys().size());

            // The directory is sorted by tag. The data loop below walks the same order, so the
            // recorded offsets match.
            List<String> tagOrder = new ArrayList<String>();
            for (String key : tables.keys()) {
                tagOrder.add(key);
            }
            // Plain String comparison of padded tags orders by UTF-16 code unit, so uppercase tags
            // sort before lowercase ones; e.g. 'OS/2' precedes 'cmap', and 'cmap' precedes 'cvt '.
            Collections.sort(tagOrder, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return padTag(a).compareTo(padTag(b));
                }
            });
            for (String record : tagOrder) {
                TableData table = tables.get(record);
                stream.writeString(padTag(table.tag));
                // Directory entry: padded tag, checksum, running offset, then the length the table
                // reported.
                stream.writeLongAsUInt32(table.checksum);
                stream.writeLongAsUInt32(offset);
                stream.writeLongAsUInt32(table.length);
                // Offsets advance by the size of the data array that the loop below writes, so
                // directory offsets match the data layout.
                offset = (offset & 0xffffffffL) + table.data.length;

                sortedRecords.add(record);
            }

            long headTableOffset = 0;
            for (String rec : sortedRecords) {
                TableData table = tables.get(rec);
                // Records where the head table's checksum field lies in the final bytes.
                if ("head".equals(table.tag))
                    headTableOffset = stream.getPosition() + offsetFn.getTableOffset(table);
                stream.writeBytes(table.data);
            }
            temp.dispose();

            byte[] fontData = temp.toArray();

            // Zero means no head table was written; head data can't start at 0 because the header
            // comes first.
            if (headTableOffset != 0) {
                // reset checksum to zero
                for (int i = 0; i < 4; i++) {
                    // The field must be zero while the file checksum is computed.
                    fontData[(int) (headTableOffset + i)] = 0;
                }

                // The adjustment is the fixed constant minus the unsigned 32-bit checksum of the
                // whole file.
                long checksum = 0xB1B0AFBAL - (FontTable.computeChecksum(fontData) & 0xffffffffL);

                ByteStream rawStream = new ByteStream(fontData);
                try {
                    rawStream.setPosition(headTableOffset);
                    BigEndianWriter writer = new BigEndianWriter(rawStream, false);
                    try {
                       // Writes the adjustment big-endian at the head field's position.
                       writer.writeUInt32(checksum);
                    }
                    finally {
                        if (writer != null) writer.dispose();
                    }
                    rawStream.dispose();
                }
                finally {
                    if (rawStream != null) rawStream.close();
                }
            }

            output.write(fontData, 0, fontData.length);
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    protected Dictionary2<String, TableData> collectTables(TrueTypeFont2 font, int format) {
        final Dictionary2<String, TableData> result = new Dictionary2<String, TableData>();

        // For cvt, fpgm and prep, a nonzero offset triggers load() first, and the table is written
        // only if its data is non-empty.
        if (font.getContext().getCvtTable() != null) {
            if (CastHelper.castToInt64(Long.valueOf(font.getContext().getCvtTable().getOffset()), 10) != 0) {
                font.getContext().getCvtTable().load();
            }
            if (font.getContext().getCvtTable().rawData != null) {
                if (font.getContext().getCvtTable().rawData.length > 0) {
                    addTable(result, CvtTable.getTableTag(), font.getContext().getCvtTable());
                }
            }
        }
        if (font.getContext().getFpgmTable() != null) {

            if (CastHelper.castToInt64(Long.valueOf(font.getContext().getFpgmTable().getOffset()), 10) != 0) {
                font.getContext().getFpgmTable().load();
            }
            if (font.getContext().getFpgmTable().getBytes() != null) {
                if (font.getContext().getFpgmTable().getBytes().length > 0) {
                    addTable(result, FpgmTable.getTableTag(), font.getContext().getFpgmTable());
                }
            }
        }
        // addTable skips any table the context returns as null, so each of these tags is included
        // only when its table is present.
        addTable(result, GlyfTable.getTableTag(), font.getContext().getGlyfTable());
        addTable(result, HeadTable2.getTag(), font.getContext().getHeadTable());
        addTable(result, HorizontalHeaderTable.getTag(), font.getContext().getHheaTable());
        addTable(result, HorizontalMetricsTable.getTag(), font.getContext().getHmtxTable());
        addTable(result, LocaTable2.getTag(), font.getContext().getLocaTable());
        addTable(result, MaxpTable.getTableTag(), font.getContext().getMaxpTable());
        if (font.getContext().getPrepTable() != null) {
            if (CastHelper.castToInt64(Long.valueOf(font.getContext().getPrepTable().getOffset()), 10) != 0) {
                font.getContext().getPrepTable().load();
            }
            if (font.getContext().getPrepTable().getProgram() != null) {
                if (font.getContext().getPrepTable().getProgram().length > 0) {
                    addTable(result, PrepTable.getTag(), font.getContext().getPrepTable());
                }
            }
        }
        addTable(result, FontRun.getTableTag(), font.getContext().getNameTable());
        addTable(result, CmapTable.getTag(), font.getContext().getCmapTable());
        addTable(result, PostTable.getTag(), font.getContext().getPostTable());
        addTable(result, Os2Table.getTag(), font.getContext().getOs2Table());
        addTable(result, VerticalHeaderTable.getTag(), font.getContext().getVheaTable());
        addTable(result, VmtxTable.getTag(), font.getContext().getVmtxTable());
        addTable(result, LinearThresholdTable.getTag(), font.getContext().getDsigTable());
        addTable(result, HdmxTable.getTag(), font.getContext().getHdmxTable());
        addTable(result, StatTable.getTag(), font.getContext().getGaspTable());
        // Layout tables are written only in format 0.
        if (format == 0){
            addTable(result, GdefTable.getTag(), font.getContext().getGdefTable());
            addTable(result, GsubTable.getTag(), font.getContext().getGsubTable());
            addTable(result, GposTable.getTag(), font.getContext().getGposTable());
        }
        addTable(result, CffTable.getTag(), font.getContext().getCffTable());
        addTable(result, KerningTable.getTag(), font.getContext().getKernTable());

        if (format == 0) {
            // Extra tagged tables are read the same way as in addTable and keyed by their own tag.
            for (TaggedTable table : font.getContext().getTables()) {
                TableData data = new TableData();
                data.tag = table.getTag();
                // readData returns bytes, length and checksum through these single-element arrays,
                // which start from TableData's zero and null defaults.
                byte[][] buffer = new byte[1][];
                buffer[0] = data.data;
                long[] length = new long[1];
                length[0] = data.length;
                long[] checksum = new long[1];
                checksum[0] = data.checksum;
                table.readData(buffer, length, checksum);
                data.data = buffer[0];
                data.length = length[0];
                data.checksum = checksum[0];
                result.put(data.tag, data);
            }
        }

        return result;
    }

    void writeSfnt() {
        // Delegates table writing to FontMetrics2, with this writer as the visitor that receives
        // begin and end table calls.
        FontMetrics2.writeTables(CastHelper.tryCast(this.font, TrueTypeFont2.class), this.output, this.format, this);
    }

    void writeCff() {
        // Delegates to GlyphTableWriter, again passing this as the table visitor.
        com.aspose.page.internal.font2.GlyphTableWriter writer = new com.aspose.page.internal.font2.GlyphTableWriter(CastHelper.tryCast(this.font, TrueTypeFont2.class), this.output, this.format, this);
        writer.write();
    }

    void writeFont() {
        final com.aspose.page.internal.font2.TrueTypeFont2 font = (com.aspose.page.internal.font2.TrueTypeFont2) this.font;
        // Same layout as writeFontData, written to this.output.
        beginTable(null);
        writeFontFile(collectTables((com.aspose.page.internal.font2.TrueTypeFont2) this.font, this.format), new com.aspose.page.internal.font2.SfntWriter.TableOffsetFunction() {
            @Override
            public long getTableOffset(com.aspose.page.internal.font2.SfntWriter.TableData table) {
                return font.getContext().getHeadTable().dataLength;
            }
        }, font.getFontType().equals(com.aspose.page.internal.font2.FontProgramType.TrueType) ? 0x00010000 : 0x4F54544FL /* 'OTTO' */,
                this.output);
        endTable(null);
    }

    private void addTable(Dictionary2<String, TableData> result, String tag, FontTable table) {
        if (table != null) {
            TableData data = new TableData();
            data.tag = tag;
            byte[][] buffer = new byte[1][];
            buffer[0] = data.data;
            long[] length = new long[1];
            length[0] = data.length;
            long[] checksum = new long[1];
            checksum[0] = data.checksum;
            table.readData(buffer, length, checksum);
            data.data = buffer[0];
            data.length = length[0];
            data.checksum = checksum[0];
            result.put(tag, data);
        }
    }

    /**
     * Pads the specified tag with trailing spaces (0x20)
     */
    static String padTag(String tag) {
        String aimTag = tag;
        // Four-character tags are returned unchanged; shorter ones are padded, e.g. 'cvt' becomes
        // 'cvt '.
        if (aimTag.length() == 4) return aimTag;

        String padding = StringFormatter.repeat(' ', 4 - aimTag.length());
        return aimTag + padding;
    }

    @Override
    public void beginTable(TableMarker table) {
        this.tableStart = this.output.getPosition();
    }

    @Override
    public void endTable(TableMarker table) {
        // bytesWritten is how far the output advanced since beginTable.
        this.bytesWritten = this.output.getPosition() - this.tableStart;
    }

    /**
     * Holds one table's tag, raw bytes, checksum and reported length for the directory and data
     * sections.
     */
    static class TableData {
        public String tag;

        public byte[] data;

        public long checksum;

        public long length;

        public TableData() {
            this.checksum = 0;
            this.length = 0;

            data = null;
            tag = null;
        }
    }

    /**
     * Supplies, for a given table, the offset that writeFontFile adds to the head table's
     * position; schedule and awaitOffset run it through AsyncInvoker and read back the stored
     * result.
     */
    static abstract class TableOffsetFunction extends DelegateBase {

        public abstract long getTableOffset(TableData table);

        public final AsyncResult schedule(final TableData table, AsyncState asyncCallback, Object asyncState) {
            return AsyncInvoker.start(new AsyncOperation(this, asyncCallback, asyncState) {
                @Override
                public void execute() {
                    // The computed offset is boxed and stored as the delegate's result for
                    // awaitOffset.
                    TableOffsetFunction.this.setResult(Long.valueOf(TableOffsetFunction.this.getTableOffset(table)));
                }
            });
        }

        public final long awaitOffset(AsyncResult asyncResult) {
            AsyncInvoker.finish(this, asyncResult);
            // Unboxes the Long stored by execute.
            return CastHelper.tryCast(this.getResult(), long.class).longValue();
        }
    }

    /**
     * Orders tags with StringFormatter.compare; the casts in compare require String arguments.
     */
    private static class TagComparator implements Comparator {

        public int compareTags(String tag1, String tag2) {
            return StringFormatter.compare(tag1, tag2);
        }

        @Override
        public int compare(Object o, Object o1) {
            return this.compareTags((String) o, (String) o1);
        }
    }
}
