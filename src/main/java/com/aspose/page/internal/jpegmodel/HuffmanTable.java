package com.aspose.page.internal.jpegmodel;

/**
 * A Huffman table of a JPEG stream (a DHT entry): the count of codes of each length 1 to 16 and
 * the symbols in code order. The codes are the canonical ones of ITU T.81 annex C.
 */
public class HuffmanTable {
    /** The table's key in a frame: its class (0 DC, 1 AC) times 16 plus its id. */
    public final byte key;
    private final byte id;
    private final byte tableClass;
    private final byte[] bits;
    private final byte[] values;
    /** Smallest and largest code of each length (1 to 16), and the index of its first symbol. */
    private final int[] minCode = new int[17];
    private final int[] maxCode = new int[17];
    private final int[] valuePointer = new int[17];

    /**
     * @param id the table id (0 to 3)
     * @param tableClass 0 for a DC table, 1 for an AC table
     * @param bits the count of codes of each length 1 to 16
     * @param values the symbols in code order
     */
    public HuffmanTable(byte id, byte tableClass, byte[] bits, byte[] values) {
        this.id = id;
        this.tableClass = tableClass;
        this.key = (byte) ((tableClass << 4) | id);
        this.bits = bits;
        this.values = values;
        int code = 0;
        int k = 0;
        for (int length = 1; length <= 16; length++) {
            int count = bits[length - 1] & 0xFF;
            valuePointer[length] = k;
            minCode[length] = code;
            code += count;
            k += count;
            maxCode[length] = count == 0 ? -1 : code - 1;
            code <<= 1;
        }
    }

    public byte getId() {
        return id;
    }

    public byte getTableClass() {
        return tableClass;
    }

    public byte[] getBits() {
        return bits;
    }

    public byte[] getValues() {
        return values;
    }

    /** The symbol of the code of the given length, or -1 when no code of that length is it. */
    public int lookup(int code, int length) {
        if (maxCode[length] < 0 || code > maxCode[length] || code < minCode[length]) {
            return -1;
        }
        return values[valuePointer[length] + code - minCode[length]] & 0xFF;
    }
}
