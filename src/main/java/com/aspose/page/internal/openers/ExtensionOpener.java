/*
 * Base of the GIF extension openers; each subclass passes its label. canOpen tests the introducer
 * and label bytes, and open returns the label with the joined sub-block data.
 */
package com.aspose.page.internal.openers;

import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codecs.Block;
import com.aspose.page.internal.codecs.BlockOpener;
import com.aspose.page.internal.codecs.ExtensionBlock;
import com.aspose.page.internal.codecs.GifExtensionBlock;
import com.aspose.page.internal.imaging.Palette;

/**
 * Opens the GIF extension blocks of one label: the introducer 0x21, the label, then sub-blocks.
 */
abstract class ExtensionOpener implements BlockOpener {
    private final int label;

    ExtensionOpener(int label) {
        this.label = label;
    }

    @Override
    public boolean canOpen(StreamReader reader) {
        // The label byte is masked to 0–255 so labels such as 0xFF compare equal. Both reads
        // advance the reader, and open starts again at the introducer, so the reader must be set
        // back to the block start between the calls.
        return reader.readByte() == ExtensionBlock.EXTENSION_INTRODUCER && (reader.readByte() & 0xFF) == label;
    }

    @Override
    public Block open(StreamReader reader, Palette defaultPalette) {
        reader.readByte();
        byte blockLabel = reader.readByte();
        return new GifExtensionBlock(blockLabel, SubBlocks.read(reader));
    }
}
