/*
 * Derives bytes in counter mode: each digest-sized block hashes fixedInfo, a 4-byte big-endian
 * counter and, if present, additionalInput. init must run before generateBytes to set these
 * inputs. Each generateBytes call restarts from the constructor's counter and resets the digest
 * afterwards.
 */
package com.aspose.page.internal.kdf;

import com.aspose.page.internal.crypto.DataLengthException;
import com.aspose.page.internal.crypto.DerivationFunction;
import com.aspose.page.internal.crypto.DerivationParameters;
import com.aspose.page.internal.crypto.Digest;
import com.aspose.page.internal.params.KdfParameters;
import com.aspose.page.internal.util.Pack;

class KdfCounterGenerator implements DerivationFunction {
    /**
     * Starting counter, never modified, so every call begins its blocks from this value.
     */
    private int counter;
    private Digest digest;

    private byte[] fixedInfo;

    private byte[] additionalInput;

    protected KdfCounterGenerator(int counter, Digest digest)
    {
        this.counter = counter;

        this.digest = digest;
    }

    @Override
    public void init(DerivationParameters params)
    {
        if (params instanceof KdfParameters) {
            KdfParameters kdfParams = (KdfParameters)params;
            fixedInfo = kdfParams.getFixedInfo();
            additionalInput = kdfParams.getAdditionalInput();
        } else {
            throw new IllegalArgumentException("KDF parameters required for KDF generator");
        }
    }

    @Override
    public Digest getDigest() {
        return digest;
    }

    @Override
    public int generateBytes(byte[] out, int outOff, int len)
        throws DataLengthException, IllegalArgumentException
    {
        // Rejects the request before any hashing when len bytes from outOff would not fit.
        if (out.length - len < outOff) {
            throw new DataLengthException("output buffer too small");
        }

        long oBytes = len;

        int outLen = digest.getDigestSize();

        // Ceiling division: len 40 with a 32-byte digest gives (40+31)/32 = 2 blocks, the second
        // copying 8 bytes.
        int iterations = (int)((oBytes + outLen - 1) / outLen);

        byte[] dig = new byte[digest.getDigestSize()];

        byte[] counterBytes = new byte[4];
        Pack.intToBigEndian(counter, counterBytes, 0);
        // Keeps the upper three counter bytes so a low-byte wrap can carry into them.
        int counterBase = counter & ~0xFF;

        for (int i = 0; i < iterations; i++) {
            digest.update(fixedInfo, 0, fixedInfo.length);

            // encode counter
            digest.update(counterBytes, 0, counterBytes.length);
            if (additionalInput != null) {
                digest.update(additionalInput, 0, additionalInput.length);
            }

            digest.doFinal(dig,0);
            // Whole blocks are copied while more than one digest remains; the last block is cut to
            // len.
            if (len > outLen) {
                System.arraycopy(dig,0,out,outOff,outLen);
                outOff += outLen;
                len -= outLen;
            } else {
                System.arraycopy(dig,0,out,outOff,len);
            }

            // low counter byte wrapped: carry into the upper bytes
            if (++counterBytes[3] == 0) {
                // Start 0x1FF gives base 0x100; after one block the low byte wraps, the base
                // becomes 0x200 and the counter bytes become 00 00 02 00.
                counterBase += 0x100;
                Pack.intToBigEndian(counterBase, counterBytes, 0);
            }
        }

        digest.reset();

        return (int)oBytes;
    }

}
