/*
 * Models one fixed-size directory entry of a compound file: a name, an object type, a color, links
 * to left and right siblings and to a child, a class id, state bits, two timestamps, a first
 * sector and a stream size. Entries are built for new storages and streams through the convenience
 * constructors, or read from a little-endian reader, and write() emits the same layout. Sibling
 * and child links hold entry indexes, with NO_STREAM meaning no link.
 */
package com.aspose.page.internal.compoundfile;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.LittleEndianReader;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;

public class DirectoryEntry {
    public String name;
    public int type;
    public int color;
    public long leftSibling;
    public long rightSibling;
    public long child;
    public NonceGenerator classId = new NonceGenerator();
    public long stateBits;
    public long creationTime;
    public long modifiedTime;
    public long startSector;
    public long streamSize;
    public boolean dirty;

    public static final int ENTRY_SIZE = 128;
    public static final long NO_STREAM = 0xFFFFFFFFL;

    /**
     * 32 UTF-16 code units, the last of which holds the terminator, so a name may use at most 62
     * bytes (31 units).
     */
    private static final int NAME_BYTES = 32 * 2;
    private static final int CLSID_SIZE = 16;
    /**
     * These are the bytes after creationTime: modifiedTime (8), start sector (4), stream size (4)
     * and a final 4 bytes.
     */
    private static final int EXTENDED_SIZE = 8 + 4 + 4 + 4;

    public DirectoryEntry() {
        type = StorageObjectType.INVALID;
        color = NodeColor.BLACK;
        leftSibling = NO_STREAM;
        rightSibling = NO_STREAM;
        child = NO_STREAM;

        NonceGenerator.defaultInstance.copyTo(classId);
    }

    public DirectoryEntry(String objectName, boolean isRoot, NonceGenerator classId) {
        this();

        name = objectName;
        type = isRoot ? StorageObjectType.ROOT : StorageObjectType.STORAGE;
        classId.copyTo(this.classId);
        // A root starts with no stream sector, while a plain storage gets sector 0.
        startSector = isRoot ? NO_STREAM : 0L;
    }

    public DirectoryEntry(String objectName, int objectType, long size) {
        this();

        name = objectName;
        type = objectType;
        streamSize = size;
        // No sectors are assigned yet for a stream created this way, though its size is already
        // set.
        startSector = NO_STREAM;
    }

    public DirectoryEntry(LittleEndianReader br) {
        // Remembered so that an invalid entry can skip straight to the next 128-byte boundary.
        int start = (int) br.getStream().getPosition();

        byte[] entryName = br.readBytes(NAME_BYTES);
        // A short read means the input ended mid-entry, so the entry is returned with its fields
        // left at their initial values.
        if (entryName.length < NAME_BYTES) {
            return;
        }

        // For example, "Root Entry" is 10 UTF-16 characters, so 20 bytes plus 2 for the terminator
        // are stored as 22.
        int nameBytes = br.readUInt16() & 0xFFFF;
        if (nameBytes > 0) {
            // A stored length larger than the 64-byte buffer is malformed, so the entry is
            // abandoned before decoding.
            if (nameBytes > entryName.length) {
                return;
            }
            // the stored length includes the terminating null character
            name = CodePageEncoding.getUnicode().getString(entryName, 0, nameBytes - 2);
        } else {
            name = null;
        }

        type = br.readByte() & 0xFF;

        // Unused slots carry type INVALID, and the rest of their bytes are skipped rather than
        // parsed.
        if (type == StorageObjectType.INVALID) {
            br.getStream().setPosition(start + ENTRY_SIZE);
            return;
        }

        color = br.readByte() & 0xFF;
        leftSibling = br.readUInt32();
        rightSibling = br.readUInt32();
        child = br.readUInt32();

        classId = new NonceGenerator(br.readBytes(CLSID_SIZE));
        stateBits = br.readUInt32();
        creationTime = br.readInt64();

        // These 20 bytes are read only when fitsInRemaining allows it; otherwise modifiedTime,
        // startSector and streamSize keep their initial values.
        if (CommonUtils.fitsInRemaining(br, EXTENDED_SIZE)) {
            modifiedTime = br.readInt64();
            startSector = br.readUInt32();
            streamSize = br.readUInt32() & 0xFFFFFFFFL;
            br.skipPadding();
        }
    }

    public void write(LittleEndianWriter bw) {
        int nameBytes = 0;
        byte[] entryName = new byte[NAME_BYTES];
        if (CommonUtils.isNotEmpty(name)) {
            byte[] uny = CodePageEncoding.getUnicode().getBytes(name);
            // Rejects names over 62 bytes so that the name plus its two terminator bytes fits the
            // 64-byte field; the unused tail of entryName stays zero.
            if (uny.length > NAME_BYTES - 2) {
                throw new ExceptionBase(StringFormatter.format("The name '{0}' is too long for writing to structured storage.", new Object[]{name}));
            }
            SystemArray.copyCore(SystemArray.wrap(uny), 0, SystemArray.wrap(entryName), 0, uny.length);
            nameBytes = uny.length + 2;
        }
        bw.write(entryName);
        bw.writeShort(nameBytes);
        bw.writeByte((byte) type);
        bw.writeByte((byte) color);
        bw.write(leftSibling & 0xFFFFFFFFL);
        bw.write(rightSibling & 0xFFFFFFFFL);
        bw.write(child & 0xFFFFFFFFL);
        bw.write(classId.toByteArray());
        bw.write(stateBits & 0xFFFFFFFFL);
        bw.writeInt64(creationTime);
        bw.writeInt64(modifiedTime);
        bw.write(startSector & 0xFFFFFFFFL);
        bw.write(streamSize);
        bw.writeInt(0);
    }
}
