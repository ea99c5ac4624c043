/*
 * Reads the 10-byte MTX header: a version byte that must be 3, then three 24-bit big-endian
 * numbers for totalLength and the offsets of the second and third blocks. It throws when the
 * second offset exceeds the third or the third exceeds the array length. MtxFont relies on these
 * fields to cut the rest of the data into blocks.
 */
package com.aspose.page.internal.font2;

class MtxHeader
    {
        /**
         * One version byte plus three 3-byte fields gives 10 bytes, and the reads below need
         * indices 0 to 9.
         */
        public static final byte headerSize = 10;
        public byte version;
        public int totalLength;
        public int  secondBlockOffset;
        public int  thirdBlockOffset;

        public MtxHeader(byte[] data)
        {
            com.aspose.page.internal.diagnostics.Debug.assertTrue(data != null, "Data cannot be null");
            com.aspose.page.internal.diagnostics.Debug.assertTrue(data.length >= headerSize, "Lenght of data array must be at least " + headerSize);

            version = data[0];
            int supportedVersion = 3;

            if (version != 0x03)
                throw new com.aspose.page.internal.runtime.ExceptionBase("Version number must be 3. Maybe data is corrupted");

            // 24-bit big-endian values
            totalLength = (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
            // Masking with 0xff keeps bytes above 0x7F from sign-extending. For example, bytes
            // 0x00 0x01 0x2C give 0x012C = 300.
            secondBlockOffset = (data[4] & 0xff) << 16 | (data[5] & 0xff) << 8 | data[6] & 0xff;
            thirdBlockOffset = (data[7] & 0xff) << 16 | (data[8] & 0xff) << 8 | data[9] & 0xff;

            // Equal offsets pass here, giving an empty middle block; MtxFont rejects that case.
            if (secondBlockOffset > thirdBlockOffset)
                throw new com.aspose.page.internal.runtime.ExceptionBase("Offset of second block is more than offset of third block. Maybe data is corrupted");

            // An offset equal to data.length passes, which leaves the third block empty.
            if (thirdBlockOffset > data.length)
                throw new com.aspose.page.internal.runtime.ExceptionBase("Offset of third block is more total file length. Maybe data is corrupted");
        }
    }
