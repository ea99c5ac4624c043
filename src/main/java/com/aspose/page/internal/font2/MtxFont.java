/*
 * Splits an MTX font byte array into its header and three raw blocks. MtxHeader parses and checks
 * the first 10 bytes. The constructor then tightens those checks: the version must be 3, the
 * second offset must be at least the header size and strictly below the third. It copies
 * [headerSize, second), [second, third) and [third, end) into firstBlock, secondBlock and
 * thirdBlock. The header's totalLength is not used here.
 */
package com.aspose.page.internal.font2;

class MtxFont 
{
        public com.aspose.page.internal.font2.MtxHeader header;
        public byte[] firstBlock;
        public byte[] secondBlock;
        public byte[] thirdBlock;

        public MtxFont(byte[] data)
        {
            com.aspose.page.internal.diagnostics.Debug.assertTrue(data != null, "Data can not be null");
            header = new com.aspose.page.internal.font2.MtxHeader(data);

            // MtxHeader already throws for any other version, so this repeats that rule on the
            // parsed value.
            if (header.version != 3)
                throw new com.aspose.page.internal.runtime.ExceptionBase("Mtx font version is incorrect. Supported '3' but was " + header.version);

            // MtxHeader allows equal offsets, but this strict check makes secondBlock at least one
            // byte long.
            if (header.thirdBlockOffset <= header.secondBlockOffset)
                throw new com.aspose.page.internal.runtime.ExceptionBase("Incorrect structure of Mtx font. CodeBlockOffset less or equal to DataBlockOffset.");

            // This keeps firstBlock from having a negative length, which an offset inside the
            // 10-byte header would give.
            if (header.secondBlockOffset < com.aspose.page.internal.font2.MtxHeader.headerSize)
                throw new com.aspose.page.internal.runtime.ExceptionBase("Incorrect structure of Mtx font. DataBlockOffset less than header size.");

            // split the data following the MTX header into three blocks
            firstBlock = new byte[header.secondBlockOffset - com.aspose.page.internal.font2.MtxHeader.headerSize];
            // Example: with 100 bytes, secondBlockOffset 40 and thirdBlockOffset 70, the blocks
            // are 30, 30 and 30 bytes long.
            secondBlock = new byte[header.thirdBlockOffset - header.secondBlockOffset];
            thirdBlock = new byte[data.length - header.thirdBlockOffset];

            // Each copy starts at the offset that begins its block, so the three arrays cover
            // every byte after the header exactly once.
            com.aspose.page.internal.runtime.ArrayCopy.copy(com.aspose.page.internal.runtime.SystemArray.wrap(data), com.aspose.page.internal.font2.MtxHeader.headerSize, com.aspose.page.internal.runtime.SystemArray.wrap(firstBlock), 0, firstBlock.length);
            com.aspose.page.internal.runtime.ArrayCopy.copy(com.aspose.page.internal.runtime.SystemArray.wrap(data), header.secondBlockOffset, com.aspose.page.internal.runtime.SystemArray.wrap(secondBlock), 0, secondBlock.length);
            com.aspose.page.internal.runtime.ArrayCopy.copy(com.aspose.page.internal.runtime.SystemArray.wrap(data), header.thirdBlockOffset, com.aspose.page.internal.runtime.SystemArray.wrap(thirdBlock), 0, thirdBlock.length);
        }
    }
