package com.aspose.page.internal.render3;

import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.runtime.NonceGenerator;

public class ObfuscatedFontWriter {
    /**
     * Passing true for z clears the last flag given to writePathWithFlags. The stream is closed
     * even if writing or reading fails.
     */
    public static OpcPart createFontPart(CharToGlyphMap charToGlyphMap, String str, boolean z) {
        ByteStream byteStream = new ByteStream();
        byte[] readAllBytes;
        try {
            charToGlyphMap.writePathWithFlags(byteStream, true, !z);
            readAllBytes = CommonUtils.readAllBytes(byteStream);
        } finally {
            byteStream.close();
        }
        return createFontPart(readAllBytes, str);
    }

    private static OpcPart createFontPart(byte[] bArr, String str) {
        byte[] obfuscateFont = obfuscateFont(bArr, str);
        OpcPart opcPart = new OpcPart(str, "application/vnd.ms-package.obfuscated-opentype");
        opcPart.getStream().write(obfuscateFont, 0, obfuscateFont.length);
        return opcPart;
    }

    private static byte[] obfuscateFont(byte[] bArr, String str) {
        byte[] guidKeyBytes = guidKeyBytes(str);
        // XOR the first 32 bytes with the key bytes taken from the end backwards
        for (int i = 0; i < 32; i++) {
            // With a 16-byte key, i=0 uses index 15, i=15 uses index 0 and i=16 wraps back to 15.
            // The input array is changed in place, and input shorter than 32 bytes throws.
            int length = guidKeyBytes.length - i % guidKeyBytes.length - 1;
            bArr[i] ^= guidKeyBytes[length];
        }
        return bArr;
    }

    private static byte[] guidKeyBytes(String str) {
        // Only the file name without folders or extension feeds the key, so two names that differ
        // only in those give the same key.
        String normalized = Path.getFileNameWithoutExtension(str);
        return CommonUtils.fixGuidByteOrder(new NonceGenerator(normalized));
    }
}
