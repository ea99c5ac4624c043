/*
 * Creates a BlockCipher transform whose key and IV are both the given bytes, and streams data
 * through such a transform. computeDigest must produce the transform before applyTransform can use
 * it.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.crypto.BlockCipher;
import com.aspose.page.internal.crypto.CipherTransform;
import com.aspose.page.internal.io.BaseStream;

/**
 * Builds a block cipher transform keyed by the given bytes and applies it to streams.
 */
public class DigestHelper {

    public static CipherTransform computeDigest(byte[] key) {
        BlockCipher engine = new BlockCipher();
        engine.setKeySize(128);
        // The block size in bits follows the key length, so a 16-byte key gives a 128-bit block.
        engine.setBlockSize(key.length * 8);
        engine.setKey(key);
        engine.setIV(key);
        engine.setMode(2);
        engine.setPadding(1);
        return engine.createTransform();
    }

    public static void applyTransform(BaseStream input, BaseStream output, CipherTransform digest) {
        com.aspose.page.internal.crypto.CryptoStream xorStream = new com.aspose.page.internal.crypto.CryptoStream(input, digest, 0);
        com.aspose.page.internal.codec2.CommonUtils.copyStream(xorStream, output);
    }
}
