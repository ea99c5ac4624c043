/*
 * Maps code points to glyph ids through groups of consecutive code points that map to consecutive
 * glyph ids. Groups come either from font data in readSubtable or from another subtable's glyph
 * map in the copy constructor. getGlyph and getCodepoints then read them, and serialize writes
 * them back out. The groups array is set only by those two paths, so one of them must run before
 * lookup or serialization.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.io.ByteStream;

import java.util.ArrayList;
import java.util.Iterator;

/// 
/// <summary>
/// cmap subtable glyph groups
/// </summary>
public class CmapFormat12Subtable
    extends CmapSubtable {


    @Override
    void readSubtable(DataReader reader) {
        long reserved = reader.readUInt32();
        this.language = reader.readUInt32();

        long groupCount = reader.readUInt32() & 0xffffffffL;

        long remaining = reader.getLength() - reader.getPosition();
        // Each group takes 12 bytes, so a count larger than the remaining bytes divided by 12 is
        // rejected before the array is allocated; with 100 bytes left, at most 8 groups are
        // accepted. This also keeps the int cast below in range.
        if (groupCount > remaining / 12) {
            throw new FontDataException2("cmap format 12 group count exceeds the subtable data");
        }

        groups = new Group[(int) groupCount];

        for (int i = 0; i < groupCount; i++) {
            groups[i] = new Group();
            groups[i].startCode = reader.readUInt32();
            groups[i].endCode = reader.readUInt32();
            groups[i].startGlyph = reader.readUInt32();
        }

        // The base class reading runs only after every group has been read.
        super.readSubtable(reader);
    }

    @Override
    public long getGlyph(long unicode) {
        // Groups are scanned in array order; a hit returns the group's start glyph plus the
        // distance from its start code, so a group 0x41..0x5A starting at glyph 10 maps 0x43 to
        // 12.
        for (int i = 0; i < groups.length; i++) {
            if (unicode >= (groups[i].startCode & 0xffffffffL) && unicode <= (groups[i].endCode & 0xffffffffL)) {
                return (groups[i].startGlyph & 0xffffffffL) + unicode - (groups[i].startCode & 0xffffffffL);
            } else if (unicode < (groups[i].endCode & 0xffffffffL) && unicode < (groups[i].startCode & 0xffffffffL)) {
                break;
            }
        }

        // Zero is returned for any code point that no group covers.
        return 0;
    }

    @Override
    public ArrayList<Long> getCodepoints() {
        ArrayList<Long> res = new ArrayList<Long>();
        for (int i = 0; i < groups.length; i++) {
            Group seg = groups[i];
            long start = seg.startCode;
            long end = seg.endCode;
            // Every code in each group is listed, end code included, so a wide group yields one
            // entry per code point.
            for (long j = start; j <= end; j++) {
                res.add(j);
            }
        }

        return res;
    }

    private Group[] groups;

    long language;

    CmapFormat12Subtable(int platform, int encoding, CmapTable parentTable) {
        super(platform, encoding, parentTable);
    }

    /// 
    /// <summary>
    /// builds the groups from the glyph map of another subtable
    /// </summary>
    /// <param name="source"></param>
    CmapFormat12Subtable(SegmentSubtable source) {
        super(source.getPlatformId(), source.getEncodingId(), source.getParentTable());
        this.copyFrom(source);
    }

    @Override
    void serialize(byte[][] fontTableData, long[] subtableOffsets) {
        ByteStream mem = new ByteStream();
        try {
            BigEndianWriter w = new BigEndianWriter(mem, true);
            try {
                // The header is format 12, a zero 16-bit field, a 32-bit length written as zero
                // here and patched below, then the language and the group count.
                w.writeUInt16(12);
                w.writeUInt16(0);

                w.writeUInt32(0L);

                w.writeUInt32(language);
                w.writeUInt32(groups.length);

                // write content
                for (int i = 0; i < groups.length; i++) {
                    w.writeUInt32(groups[i].startCode);
                    w.writeUInt32(groups[i].endCode);
                    w.writeUInt32(groups[i].startGlyph);
                }

                // The length is known only after all groups are written: the 16-byte header plus
                // 12 bytes per group, so two groups give 40.
                subtableOffsets[0] = mem.getLength();

                // Seeks back to the length field at byte 4 and overwrites the placeholder; the
                // returned offset slot holds the same length.
                w.seek(4L);
                w.writeUInt32(subtableOffsets[0]);
            } finally {
                if (w != null) {
                    w.close();
                }
            }

            mem.flush();
            fontTableData[0] = mem.toArray();
        } finally {
            if (mem != null) {
                mem.close();
            }
        }
    }

    private void copyFrom(SegmentSubtable fmt0) {
        // Groups built from another subtable always carry language 0.
        language = 0;

        NameMap<Long, Long> s = fmt0.getGlyphMap();
        ArrayList<Group> groups = new ArrayList<Group>();

        boolean startnew = true;
        Group current = new Group();
        // Groups are built in the order the map yields its keys; a new group starts at a key
        // whenever the previous group was closed.
        for (Iterator<Long> en = s.keys().getIterator(); en.hasNext(); ) {
            long key = en.next();

            if (startnew) {
                startnew = false;

                current = new Group();
                current.startCode = key; //unicode

                current.startGlyph = s.getValue(key); //glyph
                groups.add(current);
            }

            // cgid is the glyph the next code point would need in order to extend the run; with
            // 65->3, 66->4 and 67->9, the first group covers 65..66 from glyph 3 and 67 opens a
            // new one.
            long cgid = current.startGlyph + (key - current.startCode) + 1;
            // The group closes when the next code point is absent or maps to a different glyph.
            if (!s.containsKey(key + 1) || !(s.getValue(key + 1) == cgid)) {
                current.endCode = key; //finalize group
                startnew = true;
            }

        }

        this.groups = groups.toArray(new Group[0]);
    }


    private static class Group {
        public long startCode;
        public long endCode;
        public long startGlyph;
    }


}
