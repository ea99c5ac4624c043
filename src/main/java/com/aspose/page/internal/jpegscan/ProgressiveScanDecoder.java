/*
 * Decodes the coefficient data of one progressive JPEG scan, one MCU per decode call. start reads
 * the scan header to pick one of four scan kinds (DC or AC band, first pass or refinement by
 * successive approximation), records the bit position of each covered coefficient, resets
 * predictors and picks Huffman tables; decode then sends each MCU to the matching routine. All
 * routines share the bit reader state, the end-of-band run counter and the restart countdown, and
 * handle a restart marker when the countdown reaches zero. start must run before the first decode
 * of each scan.
 */
package com.aspose.page.internal.jpegscan;

import com.aspose.page.internal.jpeg.ComponentInfo;
import com.aspose.page.internal.jpeg.DecompressInfo;
import com.aspose.page.internal.jpegmodel.HuffmanTable;
import com.aspose.page.internal.jpeg.McuBlock;
import com.aspose.page.internal.jpegtables.JpegConstants;
import com.aspose.page.internal.jpegtables.ZigZag;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

public class ProgressiveScanDecoder extends ScanDecoder {

    /**
     * DC tables indexed by their table number; only first DC passes fill and read it.
     */
    private final HuffmanTable[] huffmanTables = new HuffmanTable[JpegConstants.NUM_HUFF_TABLES];
    /**
     * Number of further blocks in the current band that carry no new symbols; such blocks are
     * skipped in first AC passes and only get correction bits in AC refinement.
     */
    private int eobRun;
    private HuffmanTable acTable;
    /**
     * One of the ScanKind constants, chosen in start.
     */
    private int mode;
    /**
     * MCUs left before the next restart marker is expected; used only when a restart interval is
     * set.
     */
    private int blocksLeft;
    /**
     * Bit reader state shared by all routines and replaced by a fresh one at each start.
     */
    private BitState bits = new BitState();

    public ProgressiveScanDecoder(DecompressInfo decompressInfo) {
        super(decompressInfo);
        // Every coefficient of every component starts at -1, which start replaces with the scan's
        // successive-low bit for the coefficients it covers.
        decompressInfo.setCoefBits(new int[JpegConstants.MAX_COMPONENTS][]);
        for (int i = 0; i < JpegConstants.MAX_COMPONENTS; i++) {
            decompressInfo.getCoefBits()[i] = new int[JpegConstants.DCT_BLOCK_SIZE];
            for (int j = 0; j < JpegConstants.DCT_BLOCK_SIZE; j++) {
                decompressInfo.getCoefBits()[i][j] = -1;
            }
        }
    }

    public boolean decodeACFirst(McuBlock block) {
        // Any false from decodeSymbol or fillBits returns false at once, before blocksLeft is
        // decremented.
        boolean failed = false;
        int k;

        if (info.getRestartInterval() != 0) {
            if (blocksLeft == 0) {
                handleRestart();
            }
        }

        // Inside an end-of-band run the block keeps its band coefficients at zero and no bits are
        // read.
        if (eobRun > 0) {
            eobRun--;
        } else {
            // Spectral bounds are masked so they are read as unsigned byte values.
            k = info.getScanInfo().spectralStart & 0xFF;

            for (; k <= (info.getScanInfo().spectralEnd & 0xFF); k++) {
                int r;

                { // ** get symbol
                    // The one-element array lets decodeSymbol hand back the bit state it used;
                    // whatever it holds afterwards is copied into the field, and every bit read
                    // below follows the same pattern.
                    BitState[] bitsHolder = {bits};
                    int[] codeHolder = new int[1];
                    if (!decodeSymbol(acTable, codeHolder, bitsHolder)) {
                        failed = true;
                    }
                    r = codeHolder[0];
                    bitsHolder[0].copyTo(bits);
                    if (failed) {
                        return false;
                    }
                }

                // The symbol packs a zero-run length in the high nibble and the coefficient's bit
                // size in the low one; for 0x23, r = 2 zeros are skipped and 3 bits follow.
                int s = r & 0xF;
                r = r >> 4;

                if (s != 0) {
                    k += r;
                    // After skipping the run the position must stay inside both the scan's band
                    // and the 64-entry block, or the stream is rejected.
                    if (k > (info.getScanInfo().spectralEnd & 0xFF) || k >= JpegConstants.DCT_BLOCK_SIZE) {
                        throw new RootException("Invalid jpeg AC coefficient index");
                    }

                    BitState[] bitsHolder = {bits};
                    if (!fillBits(s, bitsHolder)) {
                        failed = true;
                    }
                    bitsHolder[0].copyTo(bits);
                    if (failed) {
                        return false;
                    }

                    int num = 0;
                    bitsHolder[0] = bits;
                    num = getBits(s, bitsHolder);
                    bitsHolder[0].copyTo(bits);

                    // The s raw bits go through extend and are scaled by 1 << successiveLow before
                    // being stored at the natural-order index of zigzag position k.
                    num = extend(num, s);
                    block.getBlocks()[0].getCoefficients()[ZigZag.ORDER[k]]
                            = (short) (num << info.getScanInfo().getSuccessiveLow());
                } else {
                    // Size 0 with a run below 15 ends the band: the run covers 2^r blocks plus the
                    // value of r extra bits; r = 2 with extra bits 3 gives 7 blocks, this one
                    // included.
                    if (r != 15) {
                        eobRun = 1 << r;
                        if (r != 0) {
                            BitState[] bitsHolder = {bits};
                            if (!fillBits(r, bitsHolder)) {
                                failed = true;
                            }
                            bitsHolder[0].copyTo(bits);

                            if (failed) {
                                return false;
                            }
                            BitState[] bitsHolder1 = {bits};
                            eobRun += getBits(r, bitsHolder1);
                            bitsHolder1[0].copyTo(bits);
                        }
                        // The current block is one of the counted blocks, so only the rest remain
                        // for later calls (6 in the example).
                        eobRun--;
                        break;
                    }
                    // Run 15 with size 0 skips sixteen zeros: 15 here and 1 from the loop step.
                    k += 15;
                }
            }
        }

        // Counts this MCU toward the restart interval.
        blocksLeft--;

        return true;
    }

    @Override
    public boolean decode(McuBlock block) {
        // mode is set only by start, so start must run before the first call for a scan.
        switch (mode) {
            case ScanKind.DC_FIRST:
                return decodeDCFirst(block);
            case ScanKind.AC_FIRST:
                return decodeACFirst(block);
            case ScanKind.DC_REFINE:
                return decodeDCRefine(block);
            case ScanKind.AC_REFINE:
                return decodeACRefine(block);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void start() {
        // Without a restart interval blocksLeft is never consulted, since every routine checks the
        // interval before looking at it.
        if (info.getRestartInterval() > 0) {
            blocksLeft = info.getRestartInterval();
        }

        // A scan whose band starts at coefficient 0 is a DC scan.
        boolean dcScan = (info.getScanInfo().spectralStart & 0xFF) == 0;

        for (int i = 0; i < info.getScanInfo().componentIndexes.length; i++) {
            int blockIdx = info.getScanInfo().componentIndexes[i];
            // Records the bit position this scan delivers for each coefficient in its band;
            // predictors of the scanned components restart at zero.
            for (int k = info.getScanInfo().spectralStart & 0xFF; k <= (info.getScanInfo().spectralEnd & 0xFF); ++k) {
                info.getCoefBits()[blockIdx][k] = info.getScanInfo().getSuccessiveLow();
            }
            lastDcValues[blockIdx] = 0;
        }

        // A successive-high of 0 marks the first pass over these bits; otherwise the scan refines
        // one more bit of values already decoded.
        if (info.getScanInfo().getSuccessiveHigh() == 0) {
            mode = dcScan ? ScanKind.DC_FIRST : ScanKind.AC_FIRST;
        } else {
            mode = dcScan ? ScanKind.DC_REFINE : ScanKind.AC_REFINE;
        }


        for (int i = 0; i < info.getScanInfo().getBlocksInMcu(); i++) {
            int blockIdx = info.getScanInfo().getMcuMembership()[i];

            ComponentInfo c = info.getFrameHeader().getComponents()[blockIdx];
            if (dcScan) {
                // DC refinement reads raw bits, so tables are loaded only for first DC passes.
                if (info.getScanInfo().getSuccessiveHigh() == 0) {
                    huffmanTables[c.getDcTableNumber() & 0xFF] = (HuffmanTable)
                            info.getHuffmanTables().getItem(Integer.valueOf(c.getDcTableNumber() & 0xFF));
                }
            } else {
                // AC tables are keyed with 0x10 added to the table number (& binds before |), so
                // AC table 1 is looked up as 0x11.
                acTable = (HuffmanTable) info.getHuffmanTables()
                        .getItem(Integer.valueOf(0x10 | c.getAcTableNumber() & 0xFF));
            }
        }

        // Runs and the bit buffer never carry over from a previous scan.
        eobRun = 0;
        bits = new BitState();
    }

    public boolean decodeACRefine(McuBlock block) {
        boolean failed = false;
        // For successive-low 1 these are 2 and -2: the value a newly significant coefficient gets,
        // and the step added to an existing one when its correction bit is set.
        int positive = 1 << info.getScanInfo().getSuccessiveLow();
        int negative = -1 << info.getScanInfo().getSuccessiveLow();
        int zz = 0;

        if (info.getRestartInterval() != 0) {
            if (blocksLeft == 0) {
                handleRestart();
            }
        }

        int r = 0;
        int k = info.getScanInfo().spectralStart & 0xFF;
        int s = 0;

        // Symbols are read only outside an end-of-band run; during a run the loop after this one
        // handles the whole block.
        if (eobRun == 0) {
            for (; k <= (info.getScanInfo().spectralEnd & 0xFF); ++k) {
                { // ** get symbol
                    BitState[] bitsHolder = {bits};
                    int[] codeHolder = new int[1];
                    if (!decodeSymbol(acTable, codeHolder, bitsHolder)) {
                        failed = true;
                    }

                    r = codeHolder[0];
                    bitsHolder[0].copyTo(bits);
                    if (failed) {
                        return false;
                    }
                }

                s = r & 0xF;
                r = r >> 4;

                // A nonzero size brings one new coefficient whose sign comes from one raw bit: 1
                // gives positive, 0 gives negative.
                if (s != 0) {
                    BitState[] bitsHolder = {bits};
                    if (!fillBits(1, bitsHolder)) {
                        failed = true;
                    }
                    bitsHolder[0].copyTo(bits);

                    if (failed) {
                        return false;
                    }
                    int lf = 0;
                    bitsHolder[0] = bits;
                    lf = getBits(1, bitsHolder);
                    bitsHolder[0].copyTo(bits);

                    if (lf != 0) {
                        s = positive;
                    } else {
                        s = negative;
                    }
                } else {
                    // Size 0 with a run below 15 starts an end-of-band run of 2^r plus r extra
                    // bits; the break leaves k where it is, so the loop below refines the rest of
                    // this block. Run 15 falls through and skips sixteen zeros.
                    if (r != 15) {
                        eobRun = 1 << r;
                        if (r != 0) {
                            BitState[] bitsHolder = {bits};
                            if (!fillBits(r, bitsHolder)) {
                                failed = true;
                            }
                            bitsHolder[0].copyTo(bits);
                            if (failed) {
                                return false;
                            }
                            bitsHolder[0] = bits;
                            eobRun += getBits(r, bitsHolder);
                            bitsHolder[0].copyTo(bits);
                        }
                        break;
                    }
                }

                // Walks forward from k: each nonzero coefficient takes a correction bit, each zero
                // uses up one unit of r, and the walk stops on the zero that drives r negative.
                // With r = 2 the third zero met is where the new coefficient goes; with run 15 and
                // no new value the sixteenth zero is the last one skipped.
                do {
                    zz = ZigZag.ORDER[k];
                    short t = block.getBlocks()[0].getCoefficients()[zz];
                    if (t != 0) {
                        {
                            BitState[] bitsHolder = {bits};
                            if (!fillBits(1, bitsHolder)) {
                                failed = true;
                            }
                            bitsHolder[0].copyTo(bits);

                            if (failed) {
                                return false;
                            }

                            bitsHolder[0] = bits;
                            int bit = getBits(1, bitsHolder);
                            bitsHolder[0].copyTo(bits);
                            // A set bit adds one more magnitude bit at successive-low, moving the
                            // value away from zero, unless that bit is already set; with
                            // successive-low 1, 4 becomes 6 and -4 becomes -6.
                            if (bit != 0) {
                                if ((t & positive) == 0) {
                                    if (t >= 0)
                                        block.getBlocks()[0].getCoefficients()[zz] += (short) positive;
                                    else
                                        block.getBlocks()[0].getCoefficients()[zz] += (short) negative;
                                }
                            }
                        }
                    } else {
                        if (--r < 0) {
                            break;
                        }
                    }

                    ++k;
                } while (k <= (info.getScanInfo().spectralEnd & 0xFF));

                if (s != 0) {
                    // The landing zero must lie inside the band and the block before the new value
                    // is written there.
                    if (k > (info.getScanInfo().spectralEnd & 0xFF) || k >= JpegConstants.DCT_BLOCK_SIZE) {
                        throw new RootException("Invalid jpeg AC coefficient index");
                    }
                    zz = ZigZag.ORDER[k];
                    block.getBlocks()[0].setCoefficient(zz, (short) s);
                }
            }
        }

        // Reached both for blocks inside an earlier run (starting from the band start) and right
        // after an EOB symbol (starting where decoding stopped); nonzero coefficients still get
        // correction bits and zeros stay zero.
        if (eobRun > 0) {
            for (; k <= (info.getScanInfo().spectralEnd & 0xFF); ++k) {
                zz = ZigZag.ORDER[k];
                short t = block.getBlocks()[0].getCoefficients()[zz];
                if (t != 0) {
                    {
                        BitState[] bitsHolder = {bits};
                        if (!fillBits(1, bitsHolder)) {
                            failed = true;
                        }
                        bitsHolder[0].copyTo(bits);
                        if (failed) {
                            return false;
                        }
                        bitsHolder[0] = bits;
                        int bit = getBits(1, bitsHolder);
                        bitsHolder[0].copyTo(bits);
                        if (bit != 0) {
                            if ((t & positive) == 0) {
                                if (t >= 0)
                                    block.getBlocks()[0].getCoefficients()[zz] += (short) positive;
                                else
                                    block.getBlocks()[0].getCoefficients()[zz] += (short) negative;
                            }
                        }
                    }
                }
            }
            // This block is counted against the run only after all its correction bits are read.
            eobRun--;
        }

        blocksLeft--;

        return true;
    }

    public boolean decodeDCRefine(McuBlock block) {
        boolean failed = false;
        if (info.getRestartInterval() != 0) {
            if (blocksLeft == 0) {
                handleRestart();
            }
        }

        // Each block of the MCU gets one raw bit and no Huffman symbol; a 1 sets bit
        // successive-low of its DC value, so value |= 4 for successive-low 2.
        for (int i = 0; i < info.getScanInfo().getBlocksInMcu(); i++) {
            BitState[] bitsHolder = {bits};
            if (!fillBits(1, bitsHolder)) {
                failed = true;
            }
            bitsHolder[0].copyTo(bits);
            if (failed) {
                return false;
            }

            bitsHolder[0] = bits;
            int bit = getBits(1, bitsHolder);
            bitsHolder[0].copyTo(bits);
            if (bit != 0) {
                block.getBlocks()[i].getCoefficients()[0] |= (short) (1 << info.getScanInfo().getSuccessiveLow());
            }
        }

        blocksLeft--;

        return true;
    }

    private boolean decodeDCFirst(McuBlock block) {
        boolean failed = false;

        if (info.getRestartInterval() != 0) {
            if (blocksLeft == 0) {
                handleRestart();
            }
        }


        // The DC table is chosen through the component that owns each block of the MCU.
        for (int i = 0; i < info.getScanInfo().getBlocksInMcu(); i++) {
            int blockIdx = info.getScanInfo().getMcuMembership()[i];
            int t = 0;

            { // ** get symbol
                BitState[] bitsHolder = {bits};
                int[] codeHolder = new int[1];
                if (!decodeSymbol(huffmanTables[info.getFrameHeader().getComponents()[blockIdx].getDcTableNumber() & 0xFF],
                        codeHolder, bitsHolder)) {
                    failed = true;
                }

                t = codeHolder[0];
                bitsHolder[0].copyTo(bits);
                if (failed) {
                    return false;
                }
            }

            // A symbol of 0 means a difference of 0 and no extra bits; otherwise it is the bit
            // count of the difference that follows.
            if (t != 0) {
                BitState[] bitsHolder = {bits};

                if (!fillBits(t, bitsHolder)) {
                    failed = true;
                }

                bitsHolder[0].copyTo(bits);

                if (failed) {
                    return false;
                }

                int lf = 0;
                bitsHolder[0] = bits;
                lf = getBits(t, bitsHolder);
                bitsHolder[0].copyTo(bits);

                t = extend(lf, t);
            }

            // Differences add up per component: predictor 10 and difference -3 give 7, stored as
            // 14 when successive-low is 1.
            lastDcValues[blockIdx] = t + lastDcValues[blockIdx];

            block.getBlocks()[i].getCoefficients()[0]
                    = (short) (lastDcValues[blockIdx] << info.getScanInfo().getSuccessiveLow());
        }
        blocksLeft--;
        return true;
    }

    private void handleRestart() {
        // The countdown restarts before the marker is checked; any marker outside the restart
        // range raises an exception.
        blocksLeft = info.getRestartInterval();
        byte m = markerReader.readMarker();
        // restart markers RST0..RST7
        if ((m & 0xFF) >= 208 && (m & 0xFF) <= 215) {
            // Predictors and any pending end-of-band run do not carry across a restart marker.
            for (int i = 0; i < lastDcValues.length; i++) {
                lastDcValues[i] = 0;
            }
            eobRun = 0;
        } else {
            throw new RootException("Invalid jpeg marker");
        }
    }

    /**
     * Names the four scan kinds as int constants and registers them with EnumBase under display
     * names; mode holds one of these values.
     */
    private static final class ScanKind extends EnumBase {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            EnumBase.register(new EnumBase.EnumRegistration(ScanKind.class,
                    Integer.class) {{
                addConstant("DCFirstDecoder", DC_FIRST);
                addConstant("ACFirstDecoder", AC_FIRST);
                addConstant("DCRefineDecoder", DC_REFINE);
                addConstant("ACRefineDecoder", AC_REFINE);
            }});
        }
    }
}
