/*
 * Decodes LZW codes from a subclass's readNextCode into a caller's byte array, keeping its string
 * table and any partly emitted string across calls so output can be taken in pieces. Each table
 * entry stores its last byte, its string's first byte (in suffix), its length and a distance back
 * to its prefix entry, so strings are rebuilt by walking backwards. The first decode call must
 * read the clear code, which allocates the table. Later calls first drain bytes left from the
 * previous call into the start of the buffer and then keep reading codes.
 */
package com.aspose.page.internal.codec;

import com.aspose.page.internal.raster.DecodeResult;

/**
/// LZW algorithm decoder.
/// Implements lzw bit readers agnostic decoding algorithm.
 */
public abstract class LzwDecoder extends LzwBase {
    private LzwTableEntry[] table;
    private int codeLimit;
    private int tableCount;
    private boolean firstCall = true;
    /**
     * Holds -1 after a clear code, a literal byte value below codeLimit, or codeLimit plus a table
     * index when the previous code was a table string.
     */
    private int prevCode;
    /**
     * Count of trailing bytes of the string at lastTableIndex that did not fit in the previous
     * call's buffer.
     */
    private int pendingCount;
    private int lastTableIndex;

    /**
    /// Initialize LZW algorithm decoding.
    */
    protected LzwDecoder(int initialCodeSize, int algorithmVersion) {
        super(initialCodeSize, algorithmVersion);
    }

    /**
    /// Hook to reset the internal algorithm state. Does nothing here.
    */
    public void init() {
    }

    private static LzwTableEntry[] createTable(int size) {
        LzwTableEntry[] table = new LzwTableEntry[size];
        for (int i = 0; i < table.length; i++) {
            table[i] = new LzwTableEntry();
        }
        return table;
    }

    /**
    /// Decompresses data from a compressed stream.
    /// The first call expects the clear code, which initializes the table.
    /// The value of the result is the number of bytes decoded.
    */
    public DecodeResult decode(byte[] buffer, int maxBytes) {
        String error = null;
        boolean ok = true;
        int offset = 0;

        if (firstCall) {
            DecodeResult readResult = readCode().copy();
            if (!readResult.ok) {
                ok = false;
                error = readResult.error;
            } else {
                int code = readResult.value;
                if (code == clearCode()) {
                    resetTable();

                    int tsize = 4096 - firstCode();
                    table = createTable(tsize);
                    tableCount = 0;
                    prevCode = -1;
                    // With an initial code size of 8 this is 256; prevCode values from here up
                    // denote table entries, which is how addEntry tells them from literals.
                    codeLimit = 1 << getInitialCodeSize();
                } else {
                    if (code == endCode())
                        maxBytes = 0;
                    else {
                        ok = false;
                        error = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                    }
                }
            }
            firstCall = false;

        } else {
            int[] refValue;
            refValue = new int[] { offset };
            // Pending bytes go to the start of the buffer, so offset becomes the number drained,
            // or stays 0 when nothing was pending.
            emitEntries(buffer, refValue, maxBytes);
            offset = refValue[0];
        }

        if (ok) {
            for (; offset < maxBytes; ) {
                // Checked before every read, so widenCodes() is called as soon as tableCount
                // reaches maxTableSize().
                if (tableCount >= maxTableSize())
                    widenCodes();
                DecodeResult codeResult = readNextCode().copy();
                if (!codeResult.ok) {
                    ok = false;
                    error = codeResult.error;
                    break;
                }
                int code = codeResult.value;
                if (code == clearCode()) {
                    // reset the dictionary
                    resetTable();
                    // With prevCode at -1 the next code adds no entry, since addEntry ignores a
                    // negative prevCode.
                    prevCode = -1;
                    tableCount = 0;
                } else {
                    if (code == endCode())
                        break;
                    byte k;
                    if (code < clearCode()) {
                        k = (byte) code;
                        buffer[offset++] = k;
                        int[] refValue;

                        refValue = new int[] { tableCount };

                        addEntry(k, table, refValue, prevCode, codeLimit);
                        tableCount = refValue[0];
                        prevCode = code;
                        continue;
                    }
                    // idx equal to tableCount names the entry about to be built; a negative idx,
                    // one above tableCount or one past the table's end is rejected.
                    int idx = code - firstCode();
                    if (idx < 0 || idx > tableCount || idx >= table.length) {
                        ok = false;
                        error = "Failed to decode. The compression code is out of the string table range.";
                        break;
                    }
                    if (idx < tableCount) {
                        int[] refValue;

                        refValue = new int[] { offset };

                        k = emitEntry(idx, buffer, refValue, maxBytes);
                        offset = refValue[0];
                        int[] refValue2;

                        refValue2 = new int[] { tableCount };

                        addEntry(k, table, refValue2, prevCode, codeLimit);
                        tableCount = refValue2[0];
                    } else {
                        // The new string is the previous string plus its own first byte: after
                        // literal A with tableCount 5, entry 5 becomes AA and is then emitted.
                        idx = tableCount;
                        if (prevCode >= codeLimit) {
                            LzwTableEntry pEntry = table[prevCode - codeLimit]
                                    .resolve();
                            k = pEntry.suffix;
                            int[] refValue;

                            refValue = new int[] { tableCount };

                            addEntry(k, table, refValue, prevCode, codeLimit);
                            tableCount = refValue[0];
                        } else {
                            if (prevCode >= 0) {
                                k = (byte) prevCode;
                                int[] refValue;

                                refValue = new int[] { tableCount };

                                addEntry(k, table, refValue, prevCode, codeLimit);
                                tableCount = refValue[0];
                            } else {
                                ok = false;
                                error = "The first compressed code is incorrect. String table is not created yet.";
                                break;
                            }
                        }
                        int[] refValue2;

                        refValue2 = new int[] { offset };

                        emitEntry(tableCount - 1, buffer, refValue2, maxBytes);
                        offset = refValue2[0];
                    }
                    prevCode = codeLimit + idx;
                }
            }
        }
        DecodeResult result = new DecodeResult();
        result.ok = ok;
        result.value = offset;
        result.error = error;
        return result;
    }

    /**
    /// Get next sequential code.
    */
    protected DecodeResult readCode() {
      return readNextCode().copy();    }

    /**
    /// Get next sequential code.
    */
    protected abstract DecodeResult readNextCode();

    /**
     * Appends previous string plus k at refTableCount[0] and advances it, doing nothing when the
     * table is full or prevCode is negative. For a literal prefix, distance makes index minus
     * distance equal -(prevCode+1), ending backward walks; e.g. index 0 with prevCode 65 gives
     * distance 66.
     */
    private static void addEntry(byte k, LzwTableEntry[] table, int[] refTableCount, int prevCode, int codeLimit) {        if (refTableCount[0] < table.length) {
            if (prevCode >= codeLimit) {
                int prev = prevCode - codeLimit;
                LzwTableEntry pEntry = table[prev].resolve();
                LzwTableEntry entry = new LzwTableEntry();
                entry.value = k;
                entry.length = pEntry.length + 1;
                entry.distance = refTableCount[0] - prev;
                entry.suffix = pEntry.suffix;
                entry.copyTo(table[refTableCount[0]++]);
            } else {
                if (prevCode >= 0) {
                    LzwTableEntry entry = new LzwTableEntry();
                    entry.value = k;
                    entry.distance = refTableCount[0] + prevCode + 1;
                    entry.length = 1;
                    entry.suffix = (byte) prevCode;
                    entry.copyTo(table[refTableCount[0]++]);
                }
            }
        }
    }

    /**
     * Writes the pending tail from index 0 upward by walking back from lastTableIndex. If more
     * bytes are pending than count, the last ones are skipped and stay pending in remain, so the
     * next call starts again from the string's tail; refOffset ends at the number written.
     */
    private void emitEntries(byte[] buffer, int[] refOffset, int count) {
        if (pendingCount > 0) {
            LzwTableEntry entry = table[lastTableIndex].resolve();
            int remain = 0;
            int pos = lastTableIndex;
            while (pendingCount > count) {
                pendingCount--;
                pos -= entry.distance;
                remain++;
                if (pos < 0)
                    break;
                table[pos].copyTo(entry);
            }
            refOffset[0] = (pendingCount - 1);
            while (refOffset[0] >= 0) {
                buffer[refOffset[0]--] = entry.value;
                pos -= entry.distance;
                if (pos < 0)
                    break;
                table[pos].copyTo(entry);
            }
            refOffset[0] = pendingCount;
            pendingCount = remain;
        }
    }

    /**
     * Writes entry idx's string backwards from refOffset[0] plus its length down to refOffset[0],
     * which gets the first byte, then returns that byte. Bytes at or past maxBytes are not written
     * but recorded in pendingCount and lastTableIndex, leaving refOffset[0] at maxBytes. Example:
     * AB at 0 and ABC at 1 with refOffset 10 write C at 12, B at 11, A at 10, giving 13.
     */
    private byte emitEntry(int idx, byte[] buffer, int[] refOffset, int maxBytes) {
        LzwTableEntry entry = table[idx].resolve();
        int offset = refOffset[0] + entry.length;
        int k = entry.length + 1;
        if (offset >= maxBytes) {
            pendingCount = offset - maxBytes + 1;
            k -= pendingCount;
            lastTableIndex = idx;
            while (offset >= maxBytes) {
                offset--;
                idx -= entry.distance;
                if (idx < 0)
                    break;
                table[idx].copyTo(entry);
            }
        } else {
            pendingCount = 0;
            buffer[offset--] = entry.value;
            idx -= entry.distance;
        }
        while (idx >= 0) {
            table[idx].copyTo(entry);
            buffer[offset--] = entry.value;
            idx -= entry.distance;
        }
        buffer[refOffset[0]] = entry.suffix;
        refOffset[0] += k;
        return entry.suffix;
    }
}
