package com.aspose.page.internal.jpeg;

import com.aspose.page.internal.jpegtables.JpegConstants;

/**
 * The coefficient blocks of one MCU, in the order the scan codes them.
 */
public class McuBlock {
    private final CoefficientBlock[] blocks;

    public McuBlock(int blockCount) {
        blocks = new CoefficientBlock[blockCount];
        for (int i = 0; i < blockCount; i++) {
            blocks[i] = new CoefficientBlock();
        }
    }

    public CoefficientBlock[] getBlocks() {
        return blocks;
    }

    /** The 64 DCT coefficients of a block, in row order. */
    public static class CoefficientBlock {
        private final short[] coefficients = new short[JpegConstants.DCT_BLOCK_SIZE];

        public short[] getCoefficients() {
            return coefficients;
        }

        public void setCoefficient(int index, short value) {
            coefficients[index] = value;
        }
    }
}
