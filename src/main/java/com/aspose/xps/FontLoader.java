/*
 * Builds an OPC font part from a glyph map. loadFont writes the font into a temporary stream and
 * reads back its bytes. createFontPart then chooses the content type from the path extension. For
 * paths that do not end in .ttf or .ttc, it XORs the first 32 bytes with a key taken from the file
 * name before writing them into the part.
 */
package com.aspose.xps;

import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.Path;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.font.CharToGlyphMap;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.opc.OpcPart;
import com.aspose.page.internal.runtime.NonceGenerator;

class FontLoader
{
	static OpcPart loadFont(CharToGlyphMap glyphMap, String uri, boolean keepTtfGlyphs)
    {
		byte[] data;
		ByteStream fontStream = new ByteStream();
		try
        {
			glyphMap.writePathWithFlags(fontStream, true, !keepTtfGlyphs);
			data = CommonUtils.readAllBytes(fontStream);
		}
        finally
        {
			if (fontStream != null)
				fontStream.dispose();
        }
		return createFontPart(data, uri);
    }

    private static OpcPart createFontPart(byte[] fontData, String path)
    {
        OpcPart part;
        String extension = Path.getExtension(path);
        
        // The match is case-sensitive, so a path ending in ".TTF" takes the masked branch.
        if (!(".ttf".equals(extension)) && !(".ttc".equals(extension)))
        {
            fontData = deobfuscate(fontData, path);
            part = new OpcPart(path, "application/vnd.ms-package.obfuscated-opentype");
        }
        else
        {
            part = new OpcPart(path, "application/vnd.ms-opentype");
        }

        part.getStream().write(fontData, 0, fontData.length);

        return part;
    }

    // XORs the first 32 bytes of the font with the key derived from the part name
    static byte[] deobfuscate(byte[] buffer, String path)
    {
        byte[] key = fontKey(path);
        for (int i = 0;i < 32; i++)
        {
            // Key bytes are read from the end backwards and wrap around. For a 16-byte key, i=0
            // and i=16 both use j=15. The buffer must hold at least 32 bytes, and it is modified
            // in place.
            int j = key.length - i % key.length - 1;
            buffer[i] = (byte)((CastHelper.castToInt32(buffer[i], 6)) ^ (CastHelper.castToInt32(key[j], 6)));
        }
        return buffer;
    }

    private static byte[] fontKey(String path)
    {
        String fileName = Path.getFileNameWithoutExtension(path);
        return CommonUtils.fixGuidByteOrder(new NonceGenerator(fileName));
    }
}
