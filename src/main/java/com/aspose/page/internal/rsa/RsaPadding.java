/*
 * Implements RSA padding around an AsymmetricCipher: OAEP encryption and decryption with MGF1
 * masks, PKCS #1 style type-two encryption padding, and type-one signature padding over a DER
 * DigestInfo. The encoders build a block of the key's byte length k, strip its leading zero bytes,
 * pass it through the cipher, and left-pad the result back to k bytes. The decoders run those
 * steps in reverse and then check the block layout. Length checks at the start throw
 * CryptoException, while a badly formed block found after the transform gives null or false. The
 * only shared state is the static hash arrays, which are set once in the static initializer.
 */
package com.aspose.page.internal.rsa;

import com.aspose.page.internal.crypto.AsymmetricCipher;
import com.aspose.page.internal.crypto.CryptoException;
import com.aspose.page.internal.crypto.Digest;
import com.aspose.page.internal.crypto.Sha1Digest;
import com.aspose.page.internal.crypto.Sha256Digest;
import com.aspose.page.internal.crypto.Sha384Digest;
import com.aspose.page.internal.crypto.Sha512Digest;
import com.aspose.page.internal.crypto.DigestOidLookup;
import com.aspose.page.internal.crypto.SecureRandomSource;
import com.aspose.page.internal.runtime.ArithmeticOverflowException;
import com.aspose.page.internal.runtime.ArrayCopy;
import com.aspose.page.internal.runtime.ArrayFactory;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class RsaPadding
{
    // Digests of the empty input, used as the OAEP label hash for the known digest types.
    private static byte[] sha1EmptyHash;

    /**
     * getDigestPrefix returns these arrays themselves rather than copies, and the callers shown
     * here only read from them.
     */
    private static byte[] sha256EmptyHash;

    private static byte[] sha384EmptyHash;

    private static byte[] sha512EmptyHash;


    private RsaPadding()
    {
    }

    /**
     * Returns false on a length mismatch or at the first differing byte; two empty arrays compare
     * equal.
     */
    private static boolean bytesEqual(byte[] a, byte[] b)
    {
        boolean result = a.length == b.length;
        if (result)
        {
            for (int i = 0; i < a.length; i++)
            {
                if (a[i] != b[i])
                {
                    return false;
                }

            }

        }
        return result;
    }

    /**
     * The output takes the length of a, so b must be at least that long. In OAEP both masks come
     * from mgf1 at exactly the needed length.
     */
    private static byte[] xorBytes(byte[] a, byte[] b)
    {
        byte[] x = new byte[a.length];
        for (int i = 0; i < x.length; i++)
        {
            x[i] = ((byte)((a[i] & 255) ^ (b[i] & 255)));
        }

        return x;
    }

    // Hash of the empty label; precomputed for the known digests, otherwise computed.
    private static byte[] getDigestPrefix(Digest digest)
    {
        // The instanceof tests use the runtime class, so a subclass of any of the four digests
        // also gets the stored array.
        if (digest instanceof Sha1Digest)
        {
            return RsaPadding.sha1EmptyHash;
        }

        if (digest instanceof Sha256Digest)
        {
            return RsaPadding.sha256EmptyHash;
        }

        if (digest instanceof Sha384Digest)
        {
            return RsaPadding.sha384EmptyHash;
        }

        if (digest instanceof Sha512Digest)
        {
            return RsaPadding.sha512EmptyHash;
        }

        return digest.finish(null);
    }

    // Encodes the value as big-endian bytes, left-padded with zeros to len bytes.
    public static byte[] intToBytes(int value, int len)
    {
        // The bytes from ByteReader.toBytes are reversed before padding. mgf1 uses the result as
        // the four-byte counter it appends to the seed.
        byte[] x = ByteReader.toBytes(value);
        ArrayFactory.reverse(x, 0, x.length);
        return padLeft(x, len);
    }

    /**
     * Copies x to the right end of a new zero-filled array of len bytes, so 3 bytes with len 5
     * gives 00 00 b0 b1 b2. x must be no longer than len.
     */
    public static byte[] padLeft(byte[] x, int len)
    {
        byte[] y = new byte[len];
        ArrayCopy.copy(SystemArray.wrap(x), 0, SystemArray.wrap(y), y.length - x.length, x.length);
        return y;
    }

    /**
     * The post-increment scan and the single step back leave k at the first nonzero byte, or at
     * the last byte when every byte is zero. So [0,0,5] gives [5] and [0,0] gives [0]. With no
     * leading zero the same array is returned, not a new one. x must not be empty.
     */
    public static byte[] stripLeadingZeros(byte[] x)
    {
        int k = 0;
        while (x[k++] == 0 && k < x.length)
            ;

        --k;
        if (k > 0)
        {
            byte[] y = new byte[x.length - k];
            ArrayCopy.copy(SystemArray.wrap(x), k, SystemArray.wrap(y), 0, y.length);
            x = y;
        }

        return x;
    }

    /**
     * Both encryption encoders and verifySignature reach the cipher's encrypt operation through
     * this method or its Alt twin.
     */
    public static byte[] transformPublic(AsymmetricCipher cipher, byte[] x)
    {
        return cipher.encrypt(x);
    }

    public static byte[] transformPrivate(AsymmetricCipher cipher, byte[] x)
    {
        return cipher.decrypt(x);
    }

    /**
     * Makes the same call as transformPrivate. signDigest uses this name, while oaepDecode and
     * unpadTypeTwo use transformPrivate.
     */
    public static byte[] transformPrivateAlt(AsymmetricCipher cipher, byte[] x)
    {
        return cipher.decrypt(x);
    }

    public static byte[] transformPublicAlt(AsymmetricCipher cipher, byte[] x)
    {
        return cipher.encrypt(x);
    }

    /**
     * The message may be at most k - 2*hLen - 2 bytes. For example, a 2048-bit key with SHA-256
     * gives k=256 and hLen=32, which allows 190 bytes.
     */
    public static byte[] oaepEncode(AsymmetricCipher cipher, Digest digest, SecureRandomSource random, byte[] message)
    {
        int k = cipher.getBitLength() / 8;
        int hLen = digest.getDigestBitLength() / 8;
        if (message.length > k - 2 * hLen - 2)
        {
            throw new CryptoException("message too long");
        }

        byte[] prefix = RsaPadding.getDigestPrefix(digest);
        // psLen zero bytes, left zero by new byte[], sit between the label hash and the 0x01
        // marker. With k=256, hLen=32 and a 10-byte message, psLen is 180 and masked is
        // 32+180+1+10 = 223 bytes, which equals k-hLen-1.
        int psLen = k - message.length - 2 * hLen - 2;
        byte[] masked = new byte[prefix.length + psLen + 1 + message.length];
        ArrayCopy.copy(SystemArray.wrap(prefix), 0, SystemArray.wrap(masked), 0, prefix.length);
        masked[prefix.length + psLen] = 1;
        ArrayCopy.copy(SystemArray.wrap(message), 0, SystemArray.wrap(masked), masked.length - message.length, message.length);
        byte[] seed = new byte[hLen];
        random.nextBytes(seed);
        // The data block is masked with a stream derived from the random seed, and the seed is
        // then masked with a stream derived from the masked block. Decoding must therefore undo
        // these in reverse order.
        byte[] dbMask = mgf1(digest, seed, k - hLen - 1);
        byte[] dataBlock = xorBytes(masked, dbMask);
        byte[] seedMask = mgf1(digest, dataBlock, hLen);
        byte[] maskedSeed = xorBytes(seed, seedMask);
        // Encoded block: 0x00 || masked seed || masked data block, then transform
        byte[] maskedBlock = new byte[maskedSeed.length + dataBlock.length + 1];
        ArrayCopy.copy(SystemArray.wrap(maskedSeed), 0, SystemArray.wrap(maskedBlock), 1, maskedSeed.length);
        ArrayCopy.copy(SystemArray.wrap(dataBlock), 0, SystemArray.wrap(maskedBlock), maskedSeed.length + 1, dataBlock.length);
        // Stripping drops the 0x00 first byte and any other leading zeros before the cipher runs.
        // padLeft then brings the result back to k bytes.
        byte[] c = RsaPadding.transformPublic(cipher, RsaPadding.stripLeadingZeros(maskedBlock));
        return RsaPadding.padLeft(c, k);
    }

    public static byte[] oaepDecode(AsymmetricCipher cipher, Digest digest, byte[] x)
    {
        int k = cipher.getBitLength() / 8;
        int hLen = digest.getDigestBitLength() / 8;
        // Rejects keys too small to hold two hashes plus two bytes, and any input that is not
        // exactly k bytes long.
        if (k < 2 * hLen + 2 || x.length != k)
        {
            throw new CryptoException("decryption error");
        }

        x = RsaPadding.transformPrivate(cipher, RsaPadding.stripLeadingZeros(x));
        // Restores the leading zero byte that the transform can drop, so x[0] and the offsets
        // below line up with the encoder's layout.
        x = RsaPadding.padLeft(x, k);
        byte[] seedMask = new byte[hLen];
        ArrayCopy.copy(SystemArray.wrap(x), 1, SystemArray.wrap(seedMask), 0, seedMask.length);
        byte[] db = new byte[k - hLen - 1];
        ArrayCopy.copy(SystemArray.wrap(x), x.length - db.length, SystemArray.wrap(db), 0, db.length);
        // Unmasks in the opposite order to oaepEncode: the seed first from the masked data block,
        // then the data block from the recovered seed.
        byte[] seed = xorBytes(seedMask, mgf1(digest, db, hLen));
        byte[] data = xorBytes(db, mgf1(digest, seed, k - hLen - 1));
        byte[] prefix = RsaPadding.getDigestPrefix(digest);
        byte[] check = new byte[prefix.length];
        ArrayCopy.copy(SystemArray.wrap(data), 0, SystemArray.wrap(check), 0, check.length);
        boolean prefixOk = bytesEqual(prefix, check);
        int i = prefix.length;
        // Skips the run of zero padding after the label hash; i stops at the first nonzero byte or
        // at the end.
        while (i < data.length && data[i] == 0)
        {
            i++;
        }

        // A bad first byte, a wrong label hash, no marker, or a nonzero byte other than 0x01 all
        // lead to the same null result.
        if (x[0] != 0 || !prefixOk || i >= data.length || data[i] != 1)
        {
            return null;
        }

        // The message is everything after the 0x01 marker. A marker at index 213 of a 223-byte
        // block leaves 9 message bytes.
        byte[] message = new byte[data.length - i - 1];
        ArrayCopy.copy(SystemArray.wrap(data), i + 1, SystemArray.wrap(message), 0, message.length);
        return message;
    }

    public static byte[] padTypeTwo(AsymmetricCipher cipher, SecureRandomSource random, byte[] data)
    {
        int k = cipher.getBitLength() / 8;
        // Keeps room for at least 11 bytes of overhead: 0x00, 0x02, eight padding bytes and the
        // 0x00 separator.
        if (data.length > k - 11)
        {
            throw new CryptoException("message too long");
        }

        // The check above makes k - data.length - 3 at least 8. For example, k=128 with 20 data
        // bytes gives plen=105, which fills bytes 2 to 106. Byte 107 stays zero as the separator
        // and the data starts at 108.
        int plen = Math.max(8, k - data.length - 3);
        byte[] ps = new byte[plen];
        random.fillBytes(ps);
        byte[] padded = new byte[k];
        padded[1] = 2;
        ArrayCopy.copy(SystemArray.wrap(ps), 0, SystemArray.wrap(padded), 2, plen);
        ArrayCopy.copy(SystemArray.wrap(data), 0, SystemArray.wrap(padded), k - data.length, data.length);
        byte[] c = RsaPadding.transformPublic(cipher, RsaPadding.stripLeadingZeros(padded));
        return RsaPadding.padLeft(c, k);
    }

    public static byte[] unpadTypeTwo(AsymmetricCipher cipher, byte[] x)
    {
        int msgLen = cipher.getBitLength() >> 3;
        // msgLen is the key length in bytes. Inputs shorter than that pass this check and are
        // brought back to full length after the transform.
        if (msgLen < 11 || x.length > msgLen)
        {
            throw new CryptoException("decryption error");
        }

        x = RsaPadding.transformPrivate(cipher, RsaPadding.stripLeadingZeros(x));
        x = RsaPadding.padLeft(x, msgLen);
        if (x[0] != 0 || x[1] != 2)
        {
            return null;
        }

        // The search starts at index 10, past 0x00, 0x02 and eight padding bytes, so the first
        // eight padding bytes are not tested for zero.
        int i = 10;
        while (i < x.length && x[i] != 0)
        {
            i++;
        }

        if (i >= x.length)
        {
            return null;
        }

        // i moves past the zero separator. The result is everything after it, and it is empty when
        // the separator is the last byte.
        ++i;
        if (x[i - 1] != 0)
        {
            return null;
        }

        byte[] result = new byte[x.length - i];
        ArrayCopy.copy(SystemArray.wrap(x), i, SystemArray.wrap(result), 0, result.length);
        return result;
    }

    public static byte[] signDigest(AsymmetricCipher cipher, Digest digest, byte[] hash)
    {
        // Despite its name, messageBits holds the key length in bytes, because the bit length is
        // shifted right by 3.
        int messageBits = cipher.getBitLength() >> 3;
        byte[] x = encodeDigestInfo(digest, hash, messageBits);
        byte[] y = RsaPadding.transformPrivateAlt(cipher, RsaPadding.stripLeadingZeros(x));
        return padLeft(y, messageBits);
    }

    public static boolean verifySignature(AsymmetricCipher cipher, Digest digest, byte[] hash, byte[] signature)
    {
        // Strict form: only an exact match with a freshly encoded block passes.
        return RsaPadding.verifySignature(cipher, digest, hash, signature, false);
    }

    public static boolean verifySignature(AsymmetricCipher cipher, Digest digest, byte[] hash, byte[] signature, boolean allowWrongAlgorithmId)
    {
        int length = cipher.getBitLength() >> 3;
        byte[] x = stripLeadingZeros(signature);
        byte[] y = transformPublicAlt(cipher, x);
        byte[] yy = RsaPadding.padLeft(y, length);
        // The whole padded block is rebuilt from the hash and compared with the recovered one, so
        // any difference in padding or DigestInfo fails the match.
        boolean result = bytesEqual(encodeDigestInfo(digest, hash, length), yy);
        // When allowed, a block that fails the exact match is parsed again as 0x00 0x01, a run of
        // 0xFF, 0x00, and then the bare hash with no DigestInfo around it.
        if (!result && allowWrongAlgorithmId)
        {
            if (yy[0] != 0 || yy[1] != 1)
            {
                return false;
            }

            int i = 2;
            // With length 128 and a 32-byte hash, indices 2 to 94 must be 0xFF, byte 95 must be
            // zero, and the hash is read from 96 to 127.
            while (i < yy.length - hash.length - 1)
            {
                if ((yy[i] & 255) != 255)
                {
                    return false;
                }

                i++;
            }

            if (yy[i++] != 0)
            {
                return false;
            }

            byte[] possibleHash = new byte[hash.length];
            ArrayCopy.copy(SystemArray.wrap(yy), i, SystemArray.wrap(possibleHash), 0, possibleHash.length);
            result = bytesEqual(possibleHash, hash);
        }

        return result;
    }

    public static byte[] encodeDigestInfo(Digest digest, byte[] hash, int messageBits)
    {
        // The hash must be exactly the digest's output size in bytes.
        if (hash.length != (digest.getDigestBitLength() >> 3))
        {
            throw new CryptoException("bad hash length for " + digest.toString());
        }

        byte[] digestInfo;
        byte[] octets = null;
        String oid = DigestOidLookup.getOid(digest.toString());
        // For a digest with a known OID, this builds SEQUENCE(SEQUENCE(OID, NULL), OCTET STRING
        // hash) using DER tags 48, 5 and 4. Any other digest uses the bare hash.
        if (oid != null)
        {
            DerNode der = new DerNode((byte)48);
            der.add(new DerNode(DigestOidLookup.encodeOid(oid)));
            der.add(new DerNode((byte)5));
            DerNode oct = new DerNode((byte)4, hash);
            DerNode seq = new DerNode((byte)48);
            seq.add(der);
            seq.add(oct);
            octets = seq.getEncoded();
            digestInfo = octets;
        }
        else
        {
            digestInfo = hash;
        }

        ArrayCopy.copy(SystemArray.wrap(hash), 0, SystemArray.wrap(digestInfo), digestInfo.length - hash.length, hash.length);
        // At least 8 padding bytes are used. When messageBits leaves room, the block comes out
        // exactly messageBits long: 256 with a 51-byte DigestInfo gives 202 padding bytes and
        // 202+51+3 = 256.
        int numberOfPadByte = Math.max(8, messageBits - digestInfo.length - 3);
        byte[] digestInfoWithPadding = new byte[numberOfPadByte + digestInfo.length + 3];
        // Byte 0 stays zero and byte 1 is 0x01. The 0xFF run fills indices 2 up to 2+pad-1, index
        // 2+pad stays zero as the separator, and the DigestInfo starts at 3+pad.
        digestInfoWithPadding[1] = 1;
        int i = 2;
        while (i < (2 + numberOfPadByte))
        {
            digestInfoWithPadding[i] = -1;
            i++;
        }

        ArrayCopy.copy(SystemArray.wrap(digestInfo), 0, SystemArray.wrap(digestInfoWithPadding), 3 + numberOfPadByte, digestInfo.length);
        return digestInfoWithPadding;
    }

    /**
     * Hashes the seed followed by a four-byte counter 0, 1, 2 and so on, joins the outputs, and
     * cuts them to maskLength. A maskLength of 0 returns an empty mask without hashing.
     */
    public static byte[] mgf1(Digest digest, byte[] seed, int maskLength)
    {
        if (maskLength < 0)
        {
            throw new ArithmeticOverflowException();
        }

        int seedLength = seed.length;
        int hashLength = digest.getDigestBitLength() >> 3;
        // count is maskLength divided by hashLength, rounded up. For example, 223 bytes with a
        // 32-byte hash needs 7 blocks, or 224 bytes, and the final byte is dropped.
        int count = maskLength / hashLength;
        if (maskLength % hashLength != 0)
        {
            count++;
        }

        byte[] mask = new byte[count * hashLength];
        int z = 0;
        // One buffer is reused on every round: the seed is copied in again and the counter
        // overwrites the last four bytes.
        byte[] data = new byte[seedLength + 4];
        for (int i = 0; i < count; i++)
        {
            byte[] counter = RsaPadding.intToBytes(i, 4);
            ArrayCopy.copy(SystemArray.wrap(seed), 0, SystemArray.wrap(data), 0, seedLength);
            ArrayCopy.copy(SystemArray.wrap(counter), 0, SystemArray.wrap(data), seedLength, 4);
            byte[] digestResult = digest.finish(data);
            ArrayCopy.copy(SystemArray.wrap(digestResult), 0, SystemArray.wrap(mask), z, hashLength);
            z += hashLength;
        }

        byte[] offsetMask = new byte[maskLength];
        ArrayCopy.copy(SystemArray.wrap(mask), 0, SystemArray.wrap(offsetMask), 0, maskLength);
        return offsetMask;
    }

    /**
     * Runs once at class load, so the four stored hashes are set before any method reads them.
     */
    static
    {
        RsaPadding.sha1EmptyHash = new byte[] {
            -38,
            57,
            -93,
            -18,
            94,
            107,
            75,
            13,
            50,
            85,
            -65,
            -17,
            -107,
            96,
            24,
            -112,
            -81,
            -40,
            7,
            9
        };
        RsaPadding.sha256EmptyHash = new byte[] {
            -29,
            -80,
            -60,
            66,
            -104,
            -4,
            28,
            20,
            -102,
            -5,
            -12,
            -56,
            -103,
            111,
            -71,
            36,
            39,
            -82,
            65,
            -28,
            100,
            -101,
            -109,
            76,
            -92,
            -107,
            -103,
            27,
            120,
            82,
            -72,
            85
        };
        RsaPadding.sha384EmptyHash = new byte[] {
            56,
            -80,
            96,
            -89,
            81,
            -84,
            -106,
            56,
            76,
            -39,
            50,
            126,
            -79,
            -79,
            -29,
            106,
            33,
            -3,
            -73,
            17,
            20,
            -66,
            7,
            67,
            76,
            12,
            -57,
            -65,
            99,
            -10,
            -31,
            -38,
            39,
            78,
            -34,
            -65,
            -25,
            111,
            101,
            -5,
            -43,
            26,
            -46,
            -15,
            72,
            -104,
            -71,
            91
        };
        RsaPadding.sha512EmptyHash = new byte[] {
            -49,
            -125,
            -31,
            53,
            126,
            -17,
            -72,
            -67,
            -15,
            84,
            40,
            80,
            -42,
            109,
            -128,
            7,
            -42,
            32,
            -28,
            5,
            11,
            87,
            21,
            -36,
            -125,
            -12,
            -87,
            33,
            -45,
            108,
            -23,
            -50,
            71,
            -48,
            -47,
            60,
            93,
            -123,
            -14,
            -80,
            -1,
            -125,
            24,
            -46,
            -121,
            126,
            -20,
            47,
            99,
            -71,
            49,
            -67,
            71,
            65,
            122,
            -127,
            -91,
            56,
            50,
            122,
            -7,
            39,
            -38,
            62
        };
    }
}
