/*
 * Reads, looks up, edits and writes back the font's 'name' table. parseData reads the header and
 * the six-field record array, then seeks into the string storage to decode each name into a
 * NameRecord. Every lookup goes through getNameRecords, which calls load() first, so callers never
 * see an unparsed list. setName edits the records and notifies the nameChanged handlers. readData
 * copies the original bytes unless the table was built in memory or the changed flag is set; in
 * that case it rebuilds a format 0 table from the records.
 */
package com.aspose.page.internal.font2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.aspose.page.internal.io.MemoryStream;
import com.aspose.page.internal.runtime.EventArgs;
import com.aspose.page.internal.runtime.EventHandler;

/**
 * The 'name' table: the font's names (family, subfamily, full name, PostScript name...) for each
 * platform, encoding and language. Changing a name raises nameChanged.
 */
public class FontRun extends FontTable {
    static final String TAG = "name";
    private static final int PLATFORM_MAC = 1;
    private static final int PLATFORM_WINDOWS = 3;
    /**
     * 0x409 is the Windows language id for US English; getName ranks these records first, and
     * setName creates them.
     */
    private static final int ENGLISH_US = 0x409;

    /** Handlers called with a NameChangedEventArgs whenever a name is set. */
    public final List<EventHandler> nameChanged = new ArrayList<EventHandler>();
    /**
     * Filled by parseData and extended by setName; all lookups and readData work on this one list.
     */
    private final List<NameRecord> records = new ArrayList<NameRecord>();
    /**
     * Only setChanged sets this; readData uses it to decide between copying the original bytes and
     * rebuilding.
     */
    private boolean changed;

    FontRun(OpenTypeFont font, TrueTypeFont2 context) {
        super(font, context);
    }

    FontRun(TableRecord record, long offset, long length, long checksum) {
        super(record, offset, length, checksum);
    }

    public static String getTableTag() {
        return TAG;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean value) {
        changed = value;
    }

    @Override
    void parseData(DataReader reader) {
        super.parseData(reader);
        if (reader == null) {
            return;
        }
        // The offset is masked so it is read as an unsigned 32-bit value.
        long start = getOffset() & 0xFFFFFFFFL;
        reader.seek(start);
        reader.readUInt16(); // format
        // Only the record count and the string storage offset are kept; the storage offset is
        // relative to the table start.
        int count = reader.readUInt16();
        int storage = reader.readUInt16();
        // All records are read before any string, because reading a string seeks away from the
        // record array. The six fields are platform, encoding, language, name id, byte length and
        // string offset.
        int[][] raw = new int[count][6];
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < 6; j++) {
                raw[i][j] = reader.readUInt16();
            }
        }
        for (int[] r : raw) {
            // Example: a table start of 1000, a storage offset of 90 and a string offset of 10
            // give a seek to 1100.
            reader.seek(start + storage + r[5]);
            NameRecord record = new NameRecord();
            record.setPlatformId(r[0]);
            record.setEncodingId(r[1]);
            record.setLanguageId(r[2]);
            record.setNameId(r[3]);
            record.setName(new String(reader.readBytes(r[4]), charsetOf(r[0], r[1])));
            records.add(record);
        }
    }

    /**
     * Unicode (0), Windows (3) and ISO platform 2 encoding 1 names are UTF-16BE. Macintosh names
     * use MacRoman when the runtime supports it, and anything else falls back to ISO-8859-1.
     */
    private static Charset charsetOf(int platformId, int encodingId) {
        if (platformId == 0 || platformId == PLATFORM_WINDOWS || (platformId == 2 && encodingId == 1)) {
            return StandardCharsets.UTF_16BE;
        }
        if (platformId == PLATFORM_MAC && Charset.isSupported("x-MacRoman")) {
            return Charset.forName("x-MacRoman");
        }
        return StandardCharsets.ISO_8859_1;
    }

    List<NameRecord> getNameRecords() {
        load();
        return records;
    }

    /**
     * The name with the given id: the US English Windows one if present, else any Windows one,
     * else the first of any platform; null when the font has none.
     */
    public String getName(TableTag nameId) {
        NameRecord best = null;
        int bestRank = Integer.MAX_VALUE;
        for (NameRecord r : getNameRecords()) {
            if (r.getNameId() != nameId.getValue()) {
                continue;
            }
            // The ranks are: Windows US English 0, other Windows 1, Macintosh 2, anything else 3.
            // The strict comparison keeps the first record of equal rank. Example: a Macintosh
            // record followed by a Windows German one returns the German name (rank 1).
            int rank = r.getPlatformId() == PLATFORM_WINDOWS ? (r.getLanguageId() == ENGLISH_US ? 0 : 1)
                    : (r.getPlatformId() == PLATFORM_MAC ? 2 : 3);
            if (rank < bestRank) {
                best = r;
                bestRank = rank;
            }
        }
        return best != null ? best.getName() : null;
    }

    /** The names with the given id by language (Windows records first). */
    public StyleMap getStyleMap(TableTag nameId) {
        StyleMap map = new StyleMap();
        for (NameRecord r : getNameRecords()) {
            // A Windows record overwrites any earlier entry for its language, while other
            // platforms only fill a language that has no entry yet.
            if (r.getNameId() == nameId.getValue() && (r.getPlatformId() == PLATFORM_WINDOWS || map.get(r.getLanguageId()) == null)) {
                map.put(r.getLanguageId(), r.getName());
            }
        }
        return map;
    }

    /** Every name id with its preferred name. */
    public Map<TableTag, String> getNames() {
        Map<TableTag, String> names = new LinkedHashMap<TableTag, String>();
        for (NameRecord r : getNameRecords()) {
            TableTag tag = TableTag.fromId(r.getNameId());
            // Each id appears once, in first-seen order, with the name getName ranks best.
            if (!names.containsKey(tag)) {
                names.put(tag, getName(tag));
            }
        }
        return names;
    }

    public FontRun getRecords() {
        return this;
    }

    /**
     * Sets the name with the given id: every existing record of that id gets the value, and
     * Windows US English and Macintosh English records are added when missing.
     */
    public void setName(TableTag nameId, String value) {
        boolean windows = false, mac = false;
        for (NameRecord r : getNameRecords()) {
            if (r.getNameId() == nameId.getValue()) {
                r.setName(value);
                windows |= r.getPlatformId() == PLATFORM_WINDOWS;
                mac |= r.getPlatformId() == PLATFORM_MAC;
            }
        }
        // The added records use Windows encoding 1 with US English, and Macintosh encoding 0 with
        // language 0, so both platforms carry the name.
        if (!windows) {
            records.add(newRecord(PLATFORM_WINDOWS, 1, ENGLISH_US, nameId.getValue(), value));
        }
        if (!mac) {
            records.add(newRecord(PLATFORM_MAC, 0, 0, nameId.getValue(), value));
        }
        NameChangedEventArgs args = new NameChangedEventArgs(nameId);
        // The handler list is copied so a handler may add or remove handlers while the event is
        // being raised.
        for (EventHandler handler : new ArrayList<EventHandler>(nameChanged)) {
            handler.invoke(this, args);
        }
    }

    /**
     * Raises nameChanged once for each name id the parsed table holds, so that the names a font
     * caches follow the parsed records.
     */
    void announceNames() {
        // The linked set drops duplicate ids but keeps the order in which they first appear.
        java.util.Set<Integer> ids = new java.util.LinkedHashSet<Integer>();
        for (NameRecord r : getNameRecords()) {
            ids.add(r.getNameId());
        }
        for (int id : ids) {
            NameChangedEventArgs args = new NameChangedEventArgs(TableTag.fromId(id));
            for (EventHandler handler : new ArrayList<EventHandler>(nameChanged)) {
                handler.invoke(this, args);
            }
        }
    }

    /** Adds the name only when the font has none with that id. */
    public void addTag(TableTag nameId, String value) {
        // The check relies on getName returning null when no record of any platform has this id.
        if (getName(nameId) == null) {
            setName(nameId, value);
        }
    }

    private static NameRecord newRecord(int platformId, int encodingId, int languageId, int nameId, String value) {
        NameRecord r = new NameRecord();
        r.setPlatformId(platformId);
        r.setEncodingId(encodingId);
        r.setLanguageId(languageId);
        r.setNameId(nameId);
        r.setName(value);
        return r;
    }

    /** Written from the records (format 0) when built in memory or changed, else copied. */
    @Override
    void readData(byte[][] data, long[] length, long[] checksum) {
        // A parsed table that was not marked changed is written back byte for byte by the base
        // class.
        if (!isSynthetic() && !changed) {
            super.readData(data, length, checksum);
            return;
        }
        List<NameRecord> list = new ArrayList<NameRecord>(getNameRecords());
        // Records are sorted by platform, encoding, language, then name id, the order the 'name'
        // format requires.
        list.sort((a, b) -> a.getPlatformId() != b.getPlatformId() ? a.getPlatformId() - b.getPlatformId()
                : a.getEncodingId() != b.getEncodingId() ? a.getEncodingId() - b.getEncodingId()
                : a.getLanguageId() != b.getLanguageId() ? a.getLanguageId() - b.getLanguageId()
                : a.getNameId() - b.getNameId());
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(0);
            writer.writeUInt16(list.size());
            // The strings start after the 6-byte header and the 12-byte records. Example: 3
            // records give a storage offset of 42.
            writer.writeUInt16(6 + 12 * list.size());
            java.io.ByteArrayOutputStream strings = new java.io.ByteArrayOutputStream();
            for (NameRecord r : list) {
                // A null name is written as an empty string, with length 0.
                byte[] bytes = (r.getName() != null ? r.getName() : "").getBytes(charsetOf(r.getPlatformId(), r.getEncodingId()));
                writer.writeUInt16(r.getPlatformId());
                writer.writeUInt16(r.getEncodingId());
                writer.writeUInt16(r.getLanguageId());
                writer.writeUInt16(r.getNameId());
                writer.writeUInt16(bytes.length);
                // Each string's offset is the size of the storage written so far, so the strings
                // follow in sorted record order.
                writer.writeUInt16(strings.size());
                strings.write(bytes, 0, bytes.length);
            }
            // The string storage is written after the whole record array, which matches the
            // storage offset written above.
            writer.writeBytes(strings.toByteArray());
            finishTable(writer, stream, data, length, checksum);
        } finally {
            // The writer and stream are closed even when writing fails.
            writer.close();
            stream.close();
        }
    }

    /** Tells which name id changed. */
    public static class NameChangedEventArgs extends EventArgs {
        /**
         * The name id whose value was set or announced.
         */
        public final TableTag nameId;

        public NameChangedEventArgs(TableTag nameId) {
            this.nameId = nameId;
        }
    }
}
