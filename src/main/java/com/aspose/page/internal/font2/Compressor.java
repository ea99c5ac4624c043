package com.aspose.page.internal.font2;

/**
 * Class to provide facilities for data compression.
 */
class Compressor {

    /**
     * Decompress data.
     *
     * @param sourceBytes Compressed data
     * @return Decompressed data
     * @throws ArgumentNullException
     */
    public static byte[] decompress(byte[] sourceBytes) {
        if (sourceBytes == null) {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("data");
        }
        // Decompression and compression use different codec classes, BlockCodec and LzCodec.
        BlockCodec codec = new BlockCodec();
        return codec.process(sourceBytes);
    }

    /**
     * Compress data.
     *
     * @param sourceBuffer Data to compress
     * @return Compressed data
     * @throws ArgumentNullException
     */
    public static byte[] compress(byte[] sourceBuffer) {
        if (sourceBuffer == null) {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("data");
        }
        LzCodec codec = new LzCodec();
        return codec.process(sourceBuffer);
    }

    /**
     * Compress data.
     *
     * @param sourceBuffer    Data to compress
     * @param maxCopyDistance Max copy distance; must be at least 1.
     * @return Compressed data
     * @throws ArgumentNullException
     * @throws ArgumentException
     */
    public static byte[] compressWithDistance(byte[] sourceBuffer, int maxCopyDistance) {
        // The null check comes before the distance check, so null input throws
        // ArgumentNullException even when the distance is also invalid.
        if (sourceBuffer == null) {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("data");
        }
        // A distance of 0 or less is rejected before the codec is built.
        if (maxCopyDistance < 1) {
            throw new com.aspose.page.internal.runtime.ArgumentException("Max copy distance must be at least 1", "maxCopyDistance");
        }
        LzCodec codec = new LzCodec(maxCopyDistance);
        return codec.process(sourceBuffer);
    }
}
