/*
 * Maps character codes to glyph ids through 256 high-byte keys that select one of several segment
 * records, covering single- and double-byte codes. readSubtable loads the keys, the segments and
 * one shared glyph id array that covers every segment's range. getGlyph splits a code into bytes,
 * picks a segment by the high byte and reads the glyph from the shared array. getCodepoints lists
 * the codes each key and segment can reach.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.lang.ValueType;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.ObjectUtils;

import java.util.ArrayList;

/**
 * Mapping through sub-headers selected by the high byte
 */
public class HighByteMappingSubtable
    extends CmapSubtable {
    private Segment[] segments;
    /**
     * One entry per possible high byte; the stored value is a segment index multiplied by 8, so
     * lookups divide by 8.
     */
    private int[] segmentIndex = new int[256];
    private int[] glyphIdArray;
    private long minOffset;

    @Override
    void readSubtable(DataReader reader) {
        // The two 16-bit header values are read only to move past them.
        reader.readUInt16();
        reader.readUInt16();

        MapDictionary<Integer, Integer> segmentCount = new MapDictionary<Integer, Integer>();
        for (int i = 0; i < 256; i++) {
            segmentIndex[i] = reader.readUInt16() & 0xFFFF;
            /* skipping duplicates */
            segmentCount.put(segmentIndex[i], 0);
        }

        // Only distinct key values matter, so the map's size gives the number of segments.
        segments = new Segment[segmentCount.size()];

        // minOffset starts at the last byte position and is lowered to the smallest range start
        // found among the segments.
        minOffset = reader.getLength() - 1;
        // calculate lengths and find minimal offset as start of the array

        long arraySize = 0;
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new Segment();

            segments[i].startCode = reader.readUInt16();
            segments[i].endCode = reader.readUInt16();
            segments[i].idDelta = reader.readInt16();
            segments[i].idRangeOffset = reader.readUInt16();
            // idRangeOffset is counted from the position just after the field itself, so that
            // position is kept for lookups.
            segments[i].idRangeOffsetPos = reader.getPosition();

            long minOff = reader.getPosition() + (segments[i].idRangeOffset & 0xFFFF);
            // A segment's range spans endCode 16-bit entries from pos + idRangeOffset; with
            // position 530, idRangeOffset 10 and endCode 4, it covers bytes 540 to 548.
            long maxOff = reader.getPosition() + (segments[i].idRangeOffset & 0xFFFF) + (segments[i].endCode & 0xFFFF) * 2;
            if (minOff < minOffset) {
                minOffset = minOff;
            }
            if (maxOff > arraySize) {
                arraySize = maxOff;
            }
        }

        // The shared array runs from the lowest range start to the highest range end, in 16-bit
        // entries.
        glyphIdArray = new int[(int) ((arraySize - minOffset) / 2)];

        reader.seek(minOffset);
        for (long i = 0; i < glyphIdArray.length; i++) {
            glyphIdArray[(int) i] = reader.readUInt16();
        }

        super.readSubtable(reader);
    }

    @Override
    public long getGlyph(long unicode) {
        byte[] codes = ByteReader.toBytes((short) unicode);
        // A code is passed to encodeChar when isNotWindowsUnicode is false; otherwise its 16-bit
        // value is split into bytes directly.
        if (!isNotWindowsUnicode()) {
            codes = encodeChar((char) unicode);
        }

        byte leadingByte = codes[0];
        int try_index = 0;
        byte final_code = leadingByte;
        if (codes.length > 1) {
            // A high-byte key of zero selects segment 0 and means a single-byte code, so the
            // leading byte itself is looked up; any other key uses the second byte.
            try_index = segmentIndex[leadingByte & 0xff] / 8;
            if (try_index == 0) {
                final_code = leadingByte;
            } else {
                final_code = codes[1];
            }
        }

        Segment s = segments[try_index].copy();
        // endCode acts as an entry count here: a segment accepts codes from startCode up to, but
        // not including, startCode + endCode, and any other code yields 0.
        if ((s.startCode & 0xFFFF) > (final_code & 0xFF) || (final_code & 0xFF) >= (s.startCode & 0xFFFF) + (s.endCode & 0xFFFF)) {
            return 0;
        } else {
            // The index turns the segment's range start into a position in the shared array, then
            // adds the code's distance from startCode: with idRangeOffsetPos 530, idRangeOffset
            // 10, minOffset 520 and distance 3, the entry is 13.
            int count = glyphIdArray[(int) ((s.idRangeOffsetPos + (s.idRangeOffset & 0xFFFF) - minOffset) / 2 + ((final_code & 0xFF) - (s.startCode & 0xFFFF)))];
            count &= 0xFFFF;
            if (count != 0) {
                // idDelta is added only to a nonzero entry, so a zero entry stays glyph 0.
                count += s.idDelta;
            }

            count %= 65536;
            return count;
        }
    }

    @Override
    public ArrayList<Long> getCodepoints() {
        ArrayList<Long> res = new ArrayList<Long>();
        byte[] lo = new byte[2];
        for (int i = 0; i <= 255; i++) {
            // A zero key marks a single-byte code, which is reported when its entry in the glyph
            // array is nonzero.
            if (segmentIndex[i] == 0) {
                if (glyphIdArray[i] != 0) {
                    res.add((long) i);
                }
            } else {
                int try_index = segmentIndex[i] / 8;

                long start = segments[try_index].startCode;
                long len = segments[try_index].endCode;
                // Double-byte codes combine the high byte with each low byte in the segment's
                // range, so high byte 0x81 with startCode 0x40 yields 0x8140 first.
                for (long j = start; j < start + len; j++) {
                    lo[0] = (byte) i;
                    lo[1] = (byte) (j & 0xFFFF);
                    res.add((long) (((lo[0] & 0xFF) << 8) | (lo[1] & 0xFF)));
                }
            }
        }

        return res;
    }

    /**
     * Segment is copied by value: copy, clone, Clone and CloneTo copy all five fields, and equals
     * compares all five.
     */
    private static class Segment extends ValueType {
        public int startCode;
        public int endCode;
        public short idDelta;
        public int idRangeOffset;
        public long idRangeOffsetPos;

        public Segment() {
        }

        public void copyTo(Segment other) {
            other.startCode = startCode;
            other.endCode = endCode;
            other.idDelta = idDelta;
            other.idRangeOffset = idRangeOffset;
            other.idRangeOffsetPos = idRangeOffsetPos;
        }

        public Segment copy() {
            Segment ret = new Segment();
            copyTo(ret);
            return ret;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object other) {
            copyTo((Segment) other);
        }

        private boolean isEqualTo(Segment other) {
            return other.startCode == startCode && other.endCode == endCode && other.idDelta == idDelta && other.idRangeOffset == idRangeOffset && other.idRangeOffsetPos == idRangeOffsetPos;
        }

        public static boolean equal(Segment left, Segment right) {
            return left.equals(right);
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectUtils.referenceEquals(null, other)) {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, other)) {
                return true;
            }

            if (!(other instanceof Segment)) {
                return false;
            }

            return isEqualTo((Segment) other);
        }

    }

    HighByteMappingSubtable(int platform, int encoding, CmapTable parentTable) {
        super(platform, encoding, parentTable);
    }

}
