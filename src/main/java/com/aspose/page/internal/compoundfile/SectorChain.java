/*
 * Holds a list of unsigned 32-bit sector ids stored as Longs. The list can be filled from a
 * little-endian byte stream or appended one entry at a time, and it can be serialized back to a
 * ByteStream. Indices are masked to 32 bits before use.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;

public class SectorChain {
    private final ObjectList<Long> entries;

    public SectorChain() {
        this.entries = new ObjectList<Long>();
    }

    public SectorChain(BaseStream stream) {
        this.entries = new ObjectList<Long>();
        stream.setPosition(0);
        // Reads from the start of the stream, one entry per 4 bytes. A length of 10 gives 2
        // entries, and the trailing bytes are ignored.
        readEntries(stream, (int) stream.getLength() / 4);
    }

    /**
     * Appends to whatever entries are already present and never clears them first.
     */
    public void readEntries(BaseStream stream, int entriesCount) {
        LittleEndianReader reader = new LittleEndianReader(stream, CodePageEncoding.getUnicode());
        for (int i = 0; i < entriesCount; i++) {
            entries.add(reader.readUInt32());
        }
    }

    public ByteStream toByteStream() {
        ByteStream stream = new ByteStream();
        LittleEndianWriter writer = new LittleEndianWriter(stream, CodePageEncoding.getUnicode());
        for (long i = 0; (i & 4294967295L) < entries.size(); i = i + 1) {
            // Writes only the low 32 bits of each entry, matching the unsigned values that
            // readUInt32 produced.
            writer.write(get(i) & 4294967295L);
        }
        return stream;
    }

    public void add(long element) {
        entries.add(Long.valueOf(element));
    }

    public long get(long index) {
        return entries.get((int) (index & 4294967295L)).longValue();
    }

    public void set(long index, long value) {
        entries.set((int) (index & 4294967295L), Long.valueOf(value));
    }

    public int size() {
        return entries.size();
    }
}
