package com.aspose.page.internal.openers;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codecs.Block;
import com.aspose.page.internal.codecs.GifAppExtension;
import com.aspose.page.internal.imaging.Palette;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Opens the application extensions (label 0xFF) of a GIF stream: the first sub-block holds the
 * 8-character application identifier and the 3-byte authentication code, the rest its data.
 */
public class ApplicationExtensionOpener extends ExtensionOpener {
    public ApplicationExtensionOpener() {
        super(0xFF);
    }

    @Override
    public Block open(StreamReader reader, Palette defaultPalette) {
        reader.readByte();
        reader.readByte();
        int size = reader.readByte() & 0xFF;
        byte[] head = reader.readBytes(size);
        byte[] data = SubBlocks.read(reader);
        int idLength = Math.min(8, head.length);
        return new GifAppExtension(new String(head, 0, idLength, StandardCharsets.ISO_8859_1),
                Arrays.copyOfRange(head, idLength, Math.max(idLength, Math.min(11, head.length))), data);
    }
}
