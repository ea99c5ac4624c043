package com.aspose.page.internal.codec;

import com.aspose.page.internal.buffer.BufferProcessor;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.PixelBuffers;
import com.aspose.page.internal.raster.ByteArrayWriter;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;

/**
 Implements compression of a data block to RLE compression format. One compressor cannot work with 
 different data blocks.
 */
public class RleCompressor {
    /**
     * Compressed runs wait here until a flush hands them to dataBufferProcessor.
     */
    private final byte[] dataCache;
    /**
     * Holds one two-byte compressed length per finished row.
     */
    private final byte[] rleCache;
    private final int rleCacheSize;
    private final int rowsPerBlock;
    private final BufferProcessor rleBufferProcessor;
    private final BufferProcessor dataBufferProcessor;
    private final int rowWidth;
    /**
     * Static, so it applies to every compressor created while it is set. It is read only in the
     * constructor.
     */
    private static boolean fastMode;

    public static boolean getFastMode() {
        return fastMode;
    }

    public static void setFastMode(boolean value) {
        fastMode = value;
    }

    /**
     /// Number of the current cache item.  
     */
    private int cachePos;
    /*
    /// Defines the position of the last header in the data cache.
     */
    private int headerPos = -1;
    /**
        /// Temporary stores the previous byte value necessary to count the number of equal bytes
     */
    private byte lastByte;
    /**
     /// Number of sequential equal bytes 
     */
    private int sameCount;
    /**
     /// holds the information about the last byte compression - processed or unprocessed 
     */
    private boolean hasLastByte;
    /**
     /// Defines the current compression state. If true the compressor is in the process of data compression.
     */
    private boolean runActive;
    /**
     /// Type of block - Replicate or Literal.
     */
    private int runState = RleCodeType.UNKNOWN;
    /**
     /// current position inside a row 
     */
    private int rowPos;
    /**
    /// number of rows written since the data cache was last flushed.
     */
    private int rowsWritten;
    /**
    /// Temporary stores position to start the Replicate or Literal sequence from.
     */
    private int runStart;
    /**
     /// Number of compressed bytes written for the current row
     */
    private int blockLength;
    /**
     /// Actual number of bytes in the rleCache
     */
    private int rleCachePos;
    /**
        /// Number of rows still to be written
     */
    private int rowsRemaining;

    /**
    /// Creates new instance of the compressor for the RLE compression.
    /// 
    /// dataLength - size of the data cache.
    /// rowWidth - length of a decoded row.
    /// maxMemoryInterval - number of rows after which the data cache is flushed.
    /// rowCount - number of rows.
    /// dataBufferProcessor - buffer processor for compressed data.
    /// rleBufferProcessor - buffer processor for RLE table cache.
    */
    public RleCompressor(long dataLength, int rowWidth, int maxMemoryInterval, int rowCount, BufferProcessor dataBufferProcessor, BufferProcessor rleBufferProcessor) {
        if (rowWidth <= 0) {
            throw new ArgumentOutOfRangeException("rowWidth", "Incorrect row width specified. Expected positive number.");
        }
        if (dataBufferProcessor == null) {
            throw new ArgumentNullException("dataBufferProcessor");
        }
        if (rleBufferProcessor == null) {
            throw new ArgumentNullException("rleBufferProcessor");
        }

        rowsPerBlock = maxMemoryInterval;
        this.dataBufferProcessor = dataBufferProcessor;
        this.rleBufferProcessor = rleBufferProcessor;
        this.rowWidth = rowWidth;
        rowsRemaining = rowCount;

        // Fast mode allocates the exact sizes and skips the minimum-size checks below.
        if (fastMode) {
            dataCache = new byte[(int) dataLength];

            // Create rle table buffer
            rleCache = new byte[rowCount * 2];

            rleCacheSize = rleCache.length;
            return;
        }

        dataCache = PixelBuffers.allocateBytes(dataLength);
        // The cache must hold at least min(128, rowWidth + 1) bytes, e.g. 51 for a 50-byte row.
        int requiredSize = MathUtil.min(128, rowWidth + 1);
        if (dataCache.length < requiredSize)
            throw new ExceptionBase("RleCompressorException: Cannot continue execution. The buffer allocated for data cache is too small to continue.");

        // Create rle table buffer
        rleCache = PixelBuffers.allocateBytes(rowCount * 2);

        // Rounded down to an even size so that every two-byte row length fits whole, e.g. 7
        // becomes 6.
        rleCacheSize = (rleCache.length / 2) * 2;
        if (rleCacheSize == 0)
            throw new ExceptionBase("RleCompressorException: Cannot continue execution. The buffer allocated for rle table cache is too small to continue.");
    }

    public BufferProcessor getDataBufferProcessor() {
        return dataBufferProcessor;
    }

    public BufferProcessor getRleBufferProcessor() {
        return rleBufferProcessor;
    }

    /**
    /// Computes the maximum memory required for the Rle data for a given data sample.
    */
    public static int computeBufferSize(int rows, int samplesPerRow) {
        // Example: 10 rows of 100 samples give 2000 bytes.
        return rows * 2 * samplesPerRow;
    }

    /**
    Implements compression of the data block to RLE format.
    Data should be appended using this method (compress() may be called multiple times).
    
    /// data - source buffer to compress.
    /// offset - offset from that the data block begins.
    /// end - last non-inclusive ending byte.
    */
    public void compress(byte[] data, int offset, int end) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (end - offset <= 0) {
            throw new ArgumentOutOfRangeException("data", "Expected nonzero length. The combination of dataEnd and offset gives negative length value.");
        }
        if (offset >= data.length || offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Expected offset inside the data.");
        }
        if (end > data.length) {
            throw new ArgumentOutOfRangeException("dataEnd", "Data end is the last non-inclusive ending byte. Expected maximal value equal to data.Length.");
        }

        // Counts the bytes of this call that have not yet gone into a written run.
        int pendingLength = end - offset;
        for (; end - offset > 0; ) {

            // Run and row state persist between calls, so a row may arrive split over several
            // compress() calls.
            if (!runActive) {
                runStart = offset;
                runActive = true;
            }

            // fill current byte - first row
            if (!hasLastByte) {
                // The first byte of a row is only held here; runs are decided as later bytes are
                // compared with it.
                lastByte = data[offset++];
                hasLastByte = true;
                rowPos++;
            }

            // Only the rest of the current row is scanned, so a run never crosses a row boundary.
            int rowLen = MathUtil.min(end - offset, rowWidth - rowPos);

            for (int i = 0; i < rowLen; i++) {

                byte currentByte = data[offset++];

                if (lastByte == currentByte) {
                    sameCount++;
                    // A third equal byte in a row switches to a replicate run. With runStart 0 and
                    // the third byte read at index 4, bytes 0..2 go out as a literal and the
                    // replicate run starts at 3.
                    if (sameCount >= 2) {
                        if (runState == RleCodeType.LITERAL) {
                            int written = writeLiteralRun(data, runStart, offset - 3);
                            blockLength += written;
                            pendingLength -= ((offset - runStart) - 2);
                            runStart = offset - 2;
                        }

                        runState = RleCodeType.REPLICATE;
                    }
                } else {
                    sameCount = 0;
                    // A differing byte ends the replicate run. The length excludes the new byte,
                    // which starts the next run.
                    if (runState == RleCodeType.REPLICATE) {
                        int written = writeReplicateRun(data[offset - 2], (offset - runStart) - 1);
                        blockLength += written;
                        pendingLength -= ((offset - runStart) - 1);
                        runStart = offset - 1;
                        runState = RleCodeType.UNKNOWN;
                    } else {
                        runState = RleCodeType.LITERAL;
                    }
                }

                lastByte = currentByte;
            }

            rowPos += rowLen;

            // The open run is written at row end, or when this call's data ends with bytes still
            // unwritten.
            if (rowPos == rowWidth || ((offset == end) && (pendingLength > 0))) {
                int written;
                if (runState == RleCodeType.UNKNOWN || runState == RleCodeType.LITERAL)
                    written = writeLiteralRun(data, runStart, offset - 1);
                else
                    written = writeReplicateRun(data[offset - 1], offset - runStart);

                runState = RleCodeType.UNKNOWN;
                pendingLength -= (offset - runStart);
                blockLength += written;
                runActive = false;

                //process the end of row
                if (rowPos == rowWidth) {
                    sameCount = 0;
                    headerPos = -1;
                    hasLastByte = false;
                    rowPos = 0;

                    //write row's length
                    ByteArrayWriter.writeUInt16(CastHelper.castToUInt16(blockLength, 9), rleCache, rleCachePos);

                    //inc
                    rleCachePos += 2;

                    //dec
                    rowsRemaining--;
                    blockLength = 0;

                    // Check if we have to save the rle cache
                    if (rleCachePos == rleCacheSize || rowsRemaining == 0) {
                        rleBufferProcessor.process(rleCache, rleCachePos);
                        rleCachePos = 0;
                    }

                    rowsWritten++;
                    // A rowsPerBlock of 0 or less never matches, so then only a full cache or the
                    // last row causes a flush.
                    if (rowsWritten == rowsPerBlock || rowsRemaining == 0) {
                        rowsWritten = 0;
                        dataBufferProcessor.process(dataCache, cachePos);
                        cachePos = 0;
                    }
                }
            }
        }
    }

    /**
     * Each header holds -(count - 1): 128 repeats give -127, and 2 repeats give -1.
     */
    private int writeReplicateRun(byte symbol, int length) {
        // Extend the previous replicate header if it repeats the same byte
        if (headerPos >= 0 && dataCache[headerPos + 1] == symbol) {
            byte prevCount = (byte) ~dataCache[headerPos];
            if (CastHelper.castToInt32(prevCount, 6) < 126) {
                int newCount = MathUtil.min(CastHelper.castToInt32(prevCount, 6) + length, 126);
                length -= newCount - CastHelper.castToInt32(prevCount, 6);
                dataCache[headerPos] = (byte) ~newCount;
            }
        }
        int remainLen = length;
        int written = 0;
        // Two bytes per header/symbol pair, each pair covering up to 128 repeats. For example, 300
        // repeats need 3 pairs, which is 6 bytes.
        int availableRun = ((remainLen + 127) / 128) * 2;
        int currentRun = MathUtil.min(dataCache.length - cachePos, availableRun);

        for (; remainLen > 0; ) {
            int runCount = currentRun / 2;

            for (int i = 0; i < runCount; i++) {
                int count = MathUtil.min(128, remainLen);

                headerPos = cachePos;
                dataCache[cachePos++] = (byte) -(count - 1);
                dataCache[cachePos++] = symbol;
                remainLen = remainLen - count;
            }

            topWrite:
             {
                written += (runCount * 2);
                //all data was written
                if (remainLen <= 0) {
                    break topWrite;
                }

                availableRun -= (runCount * 2);
                dataBufferProcessor.process(dataCache, cachePos);
                cachePos = 0;
                // After a flush the old header is no longer in the cache, so it cannot be
                // extended.
                headerPos = -1;
                currentRun = MathUtil.min(dataCache.length, availableRun);
            }
        }


        return written;
    }

    /**
     * Writes inputData[byteStart..byteEnd], both inclusive, and returns the number of cache bytes
     * used including headers.
     */
    private int writeLiteralRun(byte[] inputData, int byteStart, int byteEnd) {
        int curLength = (byteEnd - byteStart) + 1;
        int written = 0;

        //not first literal header, append to it
        if (headerPos >= 0 && (CastHelper.castToInt32(dataCache[headerPos], 6)) < 127) {
            //last Header value
            //max value header for item
            //number of bytes that we can write to header

            byte headerValue = dataCache[headerPos];
            int lengthLeft = dataCache.length - cachePos;
            byte maxHeader = (byte) MathUtil.min(CastHelper.castToInt32(headerValue, 6) + curLength, 127);
            int fullRemain = (CastHelper.castToInt32(maxHeader, 6)) - (CastHelper.castToInt32(headerValue, 6));

            // Too little room: everything before the open header is flushed. The header and its
            // headerValue + 1 data bytes then move to the cache start, so the header can still be
            // raised.
            if (lengthLeft < fullRemain) {
                dataBufferProcessor.process(dataCache, headerPos);

                for (int k = 0; k <= (CastHelper.castToInt32(headerValue, 6)) + 1; k++) {
                    dataCache[k] = dataCache[headerPos + k];
                }
                cachePos = ((CastHelper.castToInt32(headerValue, 6)) + 2);
                headerPos = 0;
            }

            for (int i = 0; i < fullRemain; i++) {
                dataCache[cachePos++] = inputData[byteStart++];
            }

            written += fullRemain;

            dataCache[headerPos] = maxHeader;
            curLength = (byteEnd - byteStart) + 1;
        }

        for (; curLength > 0; ) {
            int count = MathUtil.min(128, curLength);

            //header byte + data
            if ((count + 1) <= (dataCache.length - cachePos)) {
                headerPos = cachePos;
                dataCache[cachePos++] = (byte) (count - 1);

                for (int i = 0; i < count; i++) {
                    dataCache[cachePos++] = inputData[byteStart++];
                }

                curLength -= count;
                written += (count + 1);
            } else {
                dataBufferProcessor.process(dataCache, cachePos);
                cachePos = 0;
                headerPos = -1;
            }
        }

        return written;
    }
}
