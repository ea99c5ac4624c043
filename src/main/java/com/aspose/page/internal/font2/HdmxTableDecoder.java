/*
 * Rebuilds a full table from a compact form. The 8-byte header and the ppem and maxWidth bytes of
 * each record are read as they stand, and each glyph's width is predicted from the hmtx advance
 * widths and then corrected by a signed delta read from a bitstream. The bitstream is read high
 * bit first, one delta per glyph per record, in output order.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.structs.Struct;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.system.ObjectHelper;

class HdmxTableDecoder {

    public static byte[] decodeHdmx(HmtxTable htmx, byte[] tableData, int glyphNumber, int unitsPerEm) {
        BinaryReader reader = new BinaryReader(tableData);

        reader.readUInt16();
        int sizeDeviceRecord = reader.readUInt16();
        reader.readUInt32();

        HdmxRecord[] records = new HdmxRecord[sizeDeviceRecord & 0xFFFF];
        for (int i = 0; i < (sizeDeviceRecord & 0xFFFF); ++i) {
            records[i] = new HdmxRecord();
            records[i].ppem = reader.readByte();
            records[i].maxWidth = reader.readByte();
        }

        BitReader bitReader = new BitReader(tableData, true);
        // This is byte 8 + 2 * record count, for example byte 14 for three records.
        bitReader.setPosition(reader.getPosition());

        // Calculate record size
        int recordSize = (glyphNumber & 0xFFFF) + 2 + 4 - 1;
        // Adding 2 + 4 - 1 before the low two bits are cleared rounds glyphNumber + 2 up to a
        // multiple of 4: 10 glyphs give 15 & ~3 = 12.
        int paddedSize = recordSize & ~3; // pad to 32-bit

        // Decode data
        byte[] res = new byte[8 + records.length * paddedSize];
        int recordOffset = 0;
        int headerSize = 8;
        // The output header is the same 8 bytes the reader consumed above, copied unchanged.
        for (int i = 0; i < headerSize; ++i)
            res[recordOffset++] = tableData[i];

        for (HdmxRecord record : records) {
            res[recordOffset++] = record.ppem;
            res[recordOffset++] = record.maxWidth;

            for (int i = 0; i < (glyphNumber & 0xFFFF); ++i) {
                int advanceWidth = htmx.getAdvanceWidth(i) & 0xFFFF;
                int ppem = record.ppem & 0xFF;
                // The predicted pixel width is rounded through 64ths: ppem 12, advance 1000 and
                // unitsPerEm 2048 give (769024 / 2048 + 32) / 64 = 6.37, which is truncated to 6;
                // the delta is then added and the sum is cast to a byte.
                res[recordOffset + i] = (byte) ((int) (((64d * ppem * advanceWidth + (unitsPerEm & 0xFFFF) / 2.0) / (unitsPerEm & 0xFFFF) + 32) / 64.0) + readRunValue(bitReader));
            }

            // The two header bytes were already counted, so this skips the widths and any zero
            // padding to reach the next record.
            recordOffset += paddedSize - 2;
        }

        if (recordOffset != res.length)
            throw new ExceptionBase("Incorrect length of output data in 'hdmx' decoder");

        return res;
    }

    private static byte readRunValue(BitReader bitReader) {
        // Unary-coded magnitude followed by a sign bit; a cleared sign bit makes the value negative
        byte res = 0;
        while (bitReader.readBit())
            res++;

        // No sign bit follows a zero magnitude; the bits 1, 1, 0 followed by a sign bit of 0 give
        // -2.
        if (res != 0 && !bitReader.readBit())
            res *= -1;

        return res;
    }

    private static class HdmxRecord extends Struct {
        public static final int SIZE = 2;

        public byte ppem;
        public byte maxWidth;

        public HdmxRecord() {
        }

        public void copyTo(HdmxRecord record) {
            record.ppem = ppem;
            record.maxWidth = maxWidth;
        }

        public HdmxRecord copy() {
            HdmxRecord record = new HdmxRecord();
            copyTo(record);
            return record;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object record) {
            copyTo((HdmxRecord) record);
        }

        private boolean matchesFields(HdmxRecord record) {
            return record.ppem == ppem
                    && record.maxWidth == maxWidth;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof HdmxRecord
                    && matchesFields((HdmxRecord) obj);
        }

        public static boolean areEqual(HdmxRecord first, HdmxRecord second) {
            return first.equals(second);
        }
    }
}
