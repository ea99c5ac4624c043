/*
 * Reads an SFNT font's table directory from a stream source, finds the name table, and collects
 * family and full names per language into a FontDefinition tagged as TTF. create records the
 * source and runs readNameTable. That method reads the offset table, scans directory entries up to
 * the first non-empty name table, bulk-loads its 12-byte name records through NameRecordReader,
 * and decodes matching strings with decodeName. Only names whose platform equals the configured
 * default platform are decoded, and for each language the first non-empty family and full name are
 * kept. Errors become FontParsingException unless tolerant mode swallows a format error.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.runtime.StringFormatter;

class NameTableReader implements FontFactory2 {
    private AbstractStreamSource source;
    /**
     * create returns whatever is stored here, which is null if a tolerated format error stops the
     * first parse before it is assigned.
     */
    private FontDefinition result;

    public NameTableReader() {
    }

    @Override
    public FontDefinition create(AbstractStreamSource source) {
        try {
            this.source = source;
            validateHeader();
            readNameTable();
        } catch (FontFormatException2 ex) {
            if (FontOptions.getInstance().getErrorMode() != FontOptions.ErrorMode.Tolerant) {
                throw new FontParsingException("Unexpected font parsing exception", ex);
            }
        } catch (FontStateException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new FontParsingException("Unexpected font parsing exception", ex);
        }

        return result;
    }

    private void validateHeader() {
        
    }

    private void readNameTable() {
        DataReader reader = new DataReader(source);
        try {
            OpenTypeFont font = OpenTypeFont.create();

            //Reading the header
            reader.seek(this.source.getPosition());
            // The offset table is read from the source's current position, set by the seek just
            // above, so the font need not start at byte 0 of the stream.
            font.setOffsetTable(reader.readOffsetTable());

            //reading the records
            MapDictionary<Integer, String> familyAimNames;
            MapDictionary<Integer, String> fullAimNames;
            familyAimNames = new MapDictionary<Integer, String>();
            fullAimNames = new MapDictionary<Integer, String>();

            NameRecordReader recordReader = new NameRecordReader(reader);
            // numTables is masked as unsigned 16-bit; each pass reads one 16-byte directory entry
            // of tag, checksum, offset and length.
            for (int i = 0; i < (font.getOffsetTable().getNumTables() & 0xFFFF); i++) {
                String tag;
                long checksum, offset, length;

                tag = reader.readString(4);
                checksum = reader.readUInt32();
                offset = reader.readUInt32();
                length = reader.readUInt32();

                // The tag is compared case-insensitively by lower-casing it; a name entry with
                // zero length is skipped and the scan goes on.
                if (!"name".equals(StringFormatter.toLowerInvariant(StringFormatter.toUpperInvariant(tag))) || length == 0) continue;

                // The directory offset is used as an absolute reader position; after this seek the
                // directory is no longer readable in place, which is why the loop breaks after the
                // first name table.
                reader.seek(offset & 0xFFFFFFFFL);
                int formatSelector = reader.readUInt16();// 0 Format selector (0 or 1)
                int recordsCount = reader.readUInt16();
                // Start of string storage, relative to the name table's start.
                int stringStorageOffset = reader.readUInt16();

                // The record array directly follows the 6-byte header, so it is read from the
                // current position into the buffer.
                recordReader.loadRecords(recordsCount);

                for (int ni = 0; ni < (recordsCount & 0xFFFF); ni++) {
                    recordReader.readRecord();

                    if (recordReader.nameId == TableTag.FAMILY_NAME.getValue()) {
                        String utf8Name;
                        utf8Name = decodeName(reader, offset, recordReader.platformId, recordReader.languageId, recordReader.encodingId, stringStorageOffset, recordReader.offset, recordReader.length);
                        // Keeps only the first non-empty name per language ID; records that
                        // decodeName skips for their platform arrive here as the empty string.
                        if (!StringFormatter.areEqual(utf8Name, StringFormatter.Empty) && !familyAimNames.containsKey(recordReader.languageId)) {
                            familyAimNames.put(recordReader.languageId, utf8Name);
                        }
                    }                    
                    else if (recordReader.nameId == TableTag.FULL_NAME.getValue()) {
                        String utf8Name;

                        utf8Name = decodeName(reader, offset, recordReader.platformId, recordReader.languageId, recordReader.encodingId, stringStorageOffset, recordReader.offset, recordReader.length);
                        if (!StringFormatter.areEqual(utf8Name, StringFormatter.Empty) && !fullAimNames.containsKey(recordReader.languageId)) {
                            fullAimNames.put(recordReader.languageId, utf8Name);
                        }
                    }
                }
                break;
            }

            NameTableBuilder familyNameTable = new NameTableBuilder();
            NameTableBuilder fullNameTable = new NameTableBuilder();
            for (int langId : familyAimNames.keys()) {
                // Language IDs are masked to unsigned 16-bit before being stored.
                familyNameTable.add(familyAimNames.get(langId),  langId & 0xFFFF);
            }
            for (int langId : fullAimNames.keys()) {
                fullNameTable.add(fullAimNames.get(langId), langId & 0xFFFF);
            }

            result = new FontDefinition(familyNameTable, fullNameTable, FontFormat2.TTF, new FontSource(source));
        } finally {
            if (reader != null) reader.close();
        }
    }
    
    private String decodeName(DataReader reader, long offset, int platformId, int languageId, int encodingId, int stringStorageOffset, int recordOffset, int recordLength) {
        String result = StringFormatter.Empty;

        // Records from other platforms yield the empty string, which the callers treat as absent.
        if ((platformId & 0xFFFF) == FontOptions.getInstance().getDefaultPlatform()) {
            // Saved and restored so that the seek to the string data leaves the reader where the
            // caller had it.
            long position = reader.getPosition();
            // Fallback encoding, kept for the Macintosh platform and for ISO encoding IDs other
            // than 0 to 2.
            String encoding = "ISO-8859-1";

            if ((platformId & 0xFFFF) == PlatformId.Unicode.ordinal()) {
                encoding = "utf-16be";
            } else if ((platformId & 0xFFFF) == PlatformId.Macintosh.ordinal()) {
            } else if ((platformId & 0xFFFF) == PlatformId.Microsoft.ordinal()) {
                encoding = "utf-16be";
            } else if ((platformId & 0xFFFF) == PlatformId.ISO.ordinal()) {
                if ((encodingId & 0xFFFF) == 0) {
                    encoding = "us-ascii";
                } else if ((encodingId & 0xFFFF) == 1) {
                    encoding = "ISO-10646-UCS-2";
                } else if ((encodingId & 0xFFFF) == 2) {
                    encoding = "ISO-8859-1";
                }
            }

            // String address = name table offset + storage offset + record offset; e.g. 0x200 +
            // 0x46 + 0x10 = 0x256.
            reader.seek((offset & 0xffffffffL) + (stringStorageOffset & 0xffff) + recordOffset);
            result = reader.readString(recordLength, encoding, true);
            reader.seek(position);
        }
        return result;
    }
    
    /**
     * Container for some speedup of loading name records
     */
    private class NameRecordReader {
        private DataReader reader;
        private byte[] buffer;
        /**
         * pos is the read index into buffer; len is the buffer's current capacity in bytes.
         */
        private int pos = 0, len = 0;

        public int platformId;
        public int encodingId;
        public int languageId;
        public int nameId;
        public int length;
        public int offset;

        public NameRecordReader(DataReader reader) {
            this.reader = reader;
        }

        public void loadRecords(int recordsCount) {
            // Each name record is six 16-bit fields, 12 bytes; e.g. 5 records need 60 bytes.
            int bytesCount = recordsCount * 12;
            // The buffer only grows; a smaller table reuses the larger array and reads just
            // bytesCount bytes into it.
            if (bytesCount > len) {
                this.buffer = new byte[bytesCount];
                len = bytesCount;
            }

            reader.read(bytesCount, buffer, 0);
            pos = 0;
        }

        public void readRecord() {
            // Field order follows the record layout: platform, encoding, language, name ID, string
            // length, string offset.
            platformId = readUInt16();
            encodingId = readUInt16();
            languageId = readUInt16();
            nameId = readUInt16();
            length = readUInt16();
            offset = readUInt16();
        }

        private int readUInt16() {
            // Big-endian assembly: bytes 01 02 give 258.
            int result = ((buffer[pos] & 0xFF) << 8) + (buffer[pos + 1] & 0xFF);
            pos += 2;

            return result;
        }
    }
}
