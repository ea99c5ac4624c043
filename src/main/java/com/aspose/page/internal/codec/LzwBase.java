package com.aspose.page.internal.codec;

/**
 * The code numbering shared by the LZW encoder and decoder. Codes below clearCode() stand for
 * single bytes, clearCode() empties the table, endCode() ends the data and the table strings
 * start at firstCode(). Codes start initialCodeSize + 1 bits wide and widen, up to 12 bits, as
 * the table fills.
 */
public abstract class LzwBase {
    private static final int MAX_CODE_BITS = 12;
    private final int initialCodeSize;
    private int codeBits;

    /**
     * initialCodeSize - the bits of a literal byte (8 for whole bytes).
     * algorithmVersion - the variant of the code numbering; 2, the one in use, widens the codes
     * one code early, as toTableIndex of the subclasses tells.
     */
    protected LzwBase(int initialCodeSize, int algorithmVersion) {
        this.initialCodeSize = initialCodeSize;
        codeBits = initialCodeSize + 1;
    }

    public int getInitialCodeSize() {
        return initialCodeSize;
    }

    /**
     * The width of the next code in bits.
     */
    protected int codeBits() {
        return codeBits;
    }

    protected int clearCode() {
        return 1 << initialCodeSize;
    }

    protected int endCode() {
        return clearCode() + 1;
    }

    protected int firstCode() {
        return clearCode() + 2;
    }

    /**
     * Maps the first code that no longer fits the current width to the last code the table may
     * hold at that width.
     */
    protected abstract int toTableIndex(int code);

    /**
     * The number of table strings after which the codes must be one bit wider.
     */
    protected int maxTableSize() {
        return toTableIndex(1 << codeBits) - firstCode();
    }

    /**
     * Makes the next codes one bit wider, unless they are 12 bits already.
     */
    protected void widenCodes() {
        if (codeBits < MAX_CODE_BITS) {
            codeBits++;
            resetMask();
        }
    }

    /**
     * Goes back to the initial code width, as a clear code requires.
     */
    protected void resetTable() {
        codeBits = initialCodeSize + 1;
        resetMask();
    }

    /**
     * Called after every change of the code width, for bit readers that keep a mask of it.
     */
    protected void resetMask() {
    }
}
