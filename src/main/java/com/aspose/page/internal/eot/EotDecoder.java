/*
 * Extracts the raw font bytes from an EOT container held in a byte array. decode walks the
 * little-endian header field by field and skips what it does not need. It returns null instead of
 * throwing when the input is empty, the declared sizes disagree with the data, the version is not
 * one toVersionIndex knows, the magic value differs or the subset flag is set. When the bit in
 * COMPRESSED_FLAG is set, the font bytes pass through unmask before being returned.
 */
package com.aspose.page.internal.eot;

import com.aspose.page.internal.codec2.BitUtils;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianReader;

public class EotDecoder
{
    private static final int SUBSET_FLAG	   = 0x04;
    private static final int COMPRESSED_FLAG   = 0x10000000;

    private static final short EOT_MAGIC		    = 0x504C;

    private static final int VERSION_10		    = 0x00010000;
    private static final int VERSION_21		    = 0x00020001;
    private static final int VERSION_22		    = 0x00020002;

    private static final byte	 XOR_KEY			= (byte)0x50;

    public static byte[] decode(byte[] eot) {
        if (eot == null || eot.length == 0)
            return null;

        final ByteStream byteStream = new ByteStream(eot);
        try {
            final LittleEndianReader reader = new LittleEndianReader(byteStream);
            try {
                // The first field must equal the whole input length.
                if (reader.readInt32() != reader.getStream().getLength())
                    return null;

                int fontDataSize  = reader.readInt32();
                int v = toVersionIndex(reader.readInt32());
                if (v == EotVersion.UNKNOWN)
                    return null;

                int flags		  = reader.readInt32();

                //Skip panose, charset, italic, weight, fsType
                reader.getStream().setPosition(reader.getStream().getPosition() + 18);

                short magic = reader.readInt16();
                if (magic != EOT_MAGIC)
                    return null;

                //skip unicode ranges, codepages, checksum adjustment, reserved and padding
                reader.getStream().setPosition(reader.getStream().getPosition() + 46);

                // Each name is preceded by its byte size; the family, subfamily and version names
                // are followed by two more bytes before the next size field, while the full name
                // is not.
                short familyNameSize = reader.readInt16();
                //Skip family Name
                reader.getStream().setPosition(reader.getStream().getPosition() + familyNameSize + 2);

                short subFamilyNameSize = reader.readInt16();
                //Skip subfamily Name
                reader.getStream().setPosition(reader.getStream().getPosition() + subFamilyNameSize + 2);

                short versionNameSize = reader.readInt16();
                //Skip version Name
                reader.getStream().setPosition(reader.getStream().getPosition() + versionNameSize + 2);

                short fullNameSize = reader.readInt16();
                //Skip full Name
                reader.getStream().setPosition(reader.getStream().getPosition() + fullNameSize);

                // Only versions 2.1 and 2.2 carry a reserved field and a root string after the
                // full name, and only 2.2 adds the signature and EUDC block; in version 1.0 the
                // font data follows the full name directly.
                if (v == EotVersion.VERSION21 || v == EotVersion.VERSION22) {
                    //skip 2 bytes: reserved2
                    reader.getStream().setPosition(reader.getStream().getPosition() + 2);

                    short rootStringNameSize = reader.readInt16();
                    //skip RootString name
                    reader.getStream().setPosition(reader.getStream().getPosition() + rootStringNameSize);

                    if (v == EotVersion.VERSION22) {
                        //skip 10 bytes
                        reader.getStream().setPosition(reader.getStream().getPosition() + 10);

                        short signatureSize = reader.readInt16();
                        //skip signature
                        reader.getStream().setPosition(reader.getStream().getPosition() + signatureSize);
                        //skip 4 bytes
                        reader.getStream().setPosition(reader.getStream().getPosition() + 4);

                        int eudcDataSize = reader.readInt32();
                        //skip all eudc data
                        reader.getStream().setPosition(reader.getStream().getPosition() + eudcDataSize);
                    }
                }
                // The font data must run exactly to the end of the input; e.g. a 1000-byte input
                // read up to offset 880 needs fontDataSize 120.
                if (reader.getStream().getPosition() + fontDataSize != reader.getStream().getLength())
                    return null;

                if (BitUtils.anyBitSet(flags, SUBSET_FLAG))
                    return null;

                byte[] result = reader.readBytes(fontDataSize);
                if (BitUtils.anyBitSet(flags, COMPRESSED_FLAG))
                    unmask(result);
                return result;

            } finally {
                // The finally blocks dispose the reader and then close the stream on every return
                // path, early null returns included.
                if (reader != null)
                    reader.dispose();
            }
        } finally {
            if (byteStream != null)
                byteStream.close();
        }
    }

    /**
     * Any version value other than the three constants becomes UNKNOWN, which makes decode return
     * null.
     */
    private static int toVersionIndex(int version)
    {
        switch(version)
        {
            case VERSION_10:
                return EotVersion.VERSION10;

            case VERSION_21:
                return EotVersion.VERSION21;

            case VERSION_22:
                return EotVersion.VERSION22;

            default:
                return EotVersion.UNKNOWN;
        }
    }

    /**
     * XORs every byte in place with XOR_KEY; applying it twice restores the input.
     */
    private static void unmask(byte[] bytes)
    {
        for (int i = 0; i < bytes.length; ++i)
            bytes[i] = (byte)((bytes[i] & 0xFF) ^ XOR_KEY);
    }
}
