/*
 * Copies the raw strip data of a TIFF image from an input stream to an output stream. readStrips
 * first reads the byte-order mark. It then reads the first image directory, collecting the image
 * length, rows per strip, strip offsets and strip byte counts, and finally copies the strips in
 * order. The field named output holds the input, and every read goes through the reader chosen by
 * readHeader, so readHeader must run first. A bad header, a missing tag or an out-of-range strip
 * ends the copy early.
 */
package com.aspose.page.internal.tiff;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.LittleEndianReader;

class TiffReader {

    private LittleEndianReader littleEndianReader;
    private StreamReader bigEndianReader;
    private BaseStream output;
    private int imageLength = NOT_SET;
    private boolean imageLengthSet;
    private int rowsPerStrip = NOT_SET;
    private boolean rowsPerStripSet;
    private int[] stripOffsets;
    private boolean stripOffsetsSet;
    private int[] stripByteCounts;
    private boolean stripByteCountsSet;
    private boolean littleEndian;

    private static final int LITTLE_ENDIAN_MARK = 0x4949;
    private static final int BIG_ENDIAN_MARK = 0x4D4D;
    private static final int OFFSET_SIZE = 4;
    private static final int NOT_SET = -1;

    public static void decode(BaseStream input, BaseStream output) {
        TiffReader tiffReader = new TiffReader();
        tiffReader.readStrips(input, output);
    }

    private void readStrips(BaseStream input, BaseStream output) {
        // From here on the output field is the input stream, while strip bytes go to the output
        // parameter.
        this.output = input;
        this.output.setPosition(0);
        if (!this.readHeader()) {
            return;
        }
        this.readIfd();
        // A rows-per-strip of zero or less would never lower the remaining row count, so the loop
        // below could not end by rows.
        if (!this.hasAllTags() || this.rowsPerStrip <= 0) {
            return;
        }
        // Example: an image length of 100 with 32 rows per strip copies strips while 100, 68, 36
        // and 4 rows remain, four strips in all, unless either array is shorter.
        int i = this.imageLength;
        int n = 0;
        while (i > 0 && n < this.stripOffsets.length && n < this.stripByteCounts.length) {
            int stripOffset = this.stripOffsets[n];
            int byteCount = this.stripByteCounts[n];
            // The sum is taken as long so that a large offset plus count cannot wrap to a small
            // int. A strip past the end of the input stops the copy, and strips already written
            // stay written.
            if (stripOffset < 0 || byteCount < 0
                    || (long) stripOffset + byteCount > this.output.getLength()) {
                return;
            }
            this.output.setPosition(stripOffset);
            byte[] bytes = littleEndian
                    ? this.littleEndianReader.readBytes(byteCount)
                    : this.bigEndianReader.readBytes(byteCount);
            output.write(bytes, 0, byteCount);
            i -= this.rowsPerStrip;
            ++n;
        }
    }

    // Reads the byte-order mark and picks the matching reader
    private boolean readHeader() {
        this.littleEndianReader = new LittleEndianReader(this.output);
        // Each mark is the same byte twice, so a little-endian read detects either order before a
        // reader is chosen.
        short order = this.littleEndianReader.readInt16();
        if (order == LITTLE_ENDIAN_MARK) {
            this.littleEndian = true;
            return true;
        } else if (order == BIG_ENDIAN_MARK) {
            this.bigEndianReader = new StreamReader(this.output);
            this.littleEndianReader = null;
            this.littleEndian = false;
            return true;
        } else {
            return false;
        }
    }

    private void readIfd() {
        // Bytes 0 to 3 hold the byte-order mark and a 2-byte value, and the 4-byte offset of the
        // first directory follows them.
        this.output.setPosition(OFFSET_SIZE);
        int offset = this.littleEndian
                ? this.littleEndianReader.readInt32()
                : this.bigEndianReader.readInt();
        this.output.setPosition(offset);
        IfdEntry entry = new IfdEntry();
        short countOfFields = this.littleEndian
                ? this.littleEndianReader.readInt16()
                : this.bigEndianReader.readShort();
        // A zero count returns here, because the do-while would otherwise read one entry.
        if (countOfFields == 0) {
            return;
        }
        int n = 0;
        do {
            ++n;
            if (this.littleEndian) {
                entry.readFrom(this.littleEndianReader);
            } else {
                entry.readFromStream(this.bigEndianReader);
            }
            // Entries with other tags are read and ignored. A strip offset or byte count entry
            // counts as seen even when its array comes back empty, and readStrips then copies
            // nothing.
            switch (entry.getTagIndex()) {
                case StripTag.IMAGE_LENGTH: {
                    int[] values = this.readEntryValues(entry);
                    if (values.length > 0) {
                        this.imageLength = values[0];
                        this.imageLengthSet = true;
                    }
                    // In a do-while, continue jumps to the loop condition. Reading stops once all
                    // four tags are seen, when the field count is reached, or at the end of the
                    // stream.
                    continue;
                }
                case StripTag.ROWS_PER_STRIP: {
                    int[] values = this.readEntryValues(entry);
                    if (values.length > 0) {
                        this.rowsPerStrip = values[0];
                        this.rowsPerStripSet = true;
                    }
                    continue;
                }
                case StripTag.STRIP_OFFSETS:
                    this.stripOffsets = this.readEntryValues(entry);
                    this.stripOffsetsSet = true;
                    continue;
                case StripTag.STRIP_BYTE_COUNTS:
                    this.stripByteCounts = this.readEntryValues(entry);
                    this.stripByteCountsSet = true;
                    continue;
            }
        } while (!this.hasAllTags() & n < countOfFields & this.output.getPosition() < this.output.getLength());
    }

    private boolean hasAllTags() {
        return (this.imageLengthSet
                & this.rowsPerStripSet
                & this.stripOffsetsSet
                & this.stripByteCountsSet);
    }

    private int[] readEntryValues(IfdEntry entry) {
        return this.isSingleValue(entry)
                ? this.readInlineValues(entry)
                : this.readArrayValues(entry);
    }

    /**
     * BYTE, SHORT and LONG values that fit in 4 bytes are stored in the entry's value field instead of
     * at an offset. getType throws here for an unknown type code.
     */
    private static boolean isSingleValue(IfdEntry entry) {
        // Example: two SHORTs take 4 bytes and stay inline, while three take 6 bytes and are read
        // at the offset. A count of 0 goes to readArrayValues and gives an empty array. The
        // product is long so a huge count cannot wrap.
        return ((entry.getType() == FieldType.BYTE
                | entry.getType() == FieldType.SHORT
                | entry.getType() == FieldType.LONG)
                & entry.getCount() > 0
                & (long) entry.getCount() * fieldSize(entry.getType()) <= OFFSET_SIZE);
    }

    private static int[] readSingleValue(IfdEntry entry) {
        int[] values = new int[1];
        values[0] = entry.getValueOffset();
        return values;
    }

    private int[] readInlineValues(IfdEntry entry) {
        if (entry.getType() == FieldType.LONG) {
            return readSingleValue(entry);
        }
        int size = fieldSize(entry.getType());
        int mask = size == 2 ? 0xFFFF : 0xFF;
        int[] values = new int[entry.getCount()];
        for (int i = 0; i < values.length; i++) {
            // The first value sits in the field's first bytes, which a little-endian read puts in
            // the low bits and the other reader puts in the high bits. Example: two SHORTs shift
            // by 0 and 16 when little-endian, and by 16 and 0 otherwise. The mask keeps each value
            // unsigned.
            int shift = this.littleEndian ? i * size * 8 : 32 - (i + 1) * size * 8;
            values[i] = (entry.getValueOffset() >>> shift) & mask;
        }
        return values;
    }

    private static int fieldSize(int type) {
        // BYTE, ASCII and any other code count as one byte; RATIONAL counts as 8, so it never fits
        // inline.
        switch (type) {
            case FieldType.SHORT:
                return 2;
            case FieldType.LONG:
                return 4;
            case FieldType.RATIONAL:
                return 8;
            default:
                return 1;
        }
    }

    private int[] readArrayValues(IfdEntry entry) {
        int count = entry.getCount();
        int valueOffset = entry.getValueOffset();
        // The bound is checked in long arithmetic against the bytes left after valueOffset. An
        // entry that does not fit yields an empty array instead of a read past the end.
        if (count < 0 || valueOffset < 0
                || (long) count * fieldSize(entry.getType()) > this.output.getLength() - valueOffset) {
            return new int[0];
        }
        // The position after the entry is saved and restored, so readIfd reads its next entry from
        // where this one ended.
        long offset = this.output.getPosition();
        this.output.setPosition(valueOffset);
        int[] arr = new int[count];
        for (int i = 0; i < count; i++) {
            // BYTE values are masked to 0 to 255. For ASCII or RATIONAL nothing is read and the
            // slot stays 0.
            switch (entry.getType()) {
                case FieldType.BYTE:
                    arr[i] = this.littleEndian
                            ? this.littleEndianReader.readByte() & 0x000000FF
                            : this.bigEndianReader.readByte() & 0x000000FF;
                    break;
                case FieldType.SHORT:
                    arr[i] = this.littleEndian
                            ? this.littleEndianReader.readInt16()
                            : this.bigEndianReader.readShort();
                    break;
                case FieldType.LONG:
                    arr[i] = this.littleEndian
                            ? this.littleEndianReader.readInt32()
                            : this.bigEndianReader.readInt();
                    break;
            }
        }
        this.output.setPosition(offset);
        return arr;
    }
}
