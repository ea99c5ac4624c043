/*
 * Keeps a static list of BlockOpener objects, seeded with five built-in openers, and picks one
 * that can read a given stream. findOpener probes openers from the last added to the first, so
 * openers added later through addOpener are tried before the built-in ones. openImage calls
 * findOpener, then opens the block with a new StreamReader over the same stream, returning null
 * when no opener matches.
 */
package com.aspose.page.internal.codecs;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.imaging.Palette;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.StringFormatter;

import java.io.IOException;

public class OpenerRegistry {

    private static final ObjectList<BlockOpener> openers = new ObjectList<>();

    static {
        openers.add(new com.aspose.page.internal.openers.ImageBlockOpener());
        openers.add(new com.aspose.page.internal.openers.GraphicControlExtensionOpener());
        openers.add(new com.aspose.page.internal.openers.CommentExtensionOpener());
        openers.add(new com.aspose.page.internal.openers.PlainTextExtensionOpener());
        openers.add(new com.aspose.page.internal.openers.ApplicationExtensionOpener());
    }

    public static BlockOpener[] getOpeners() {
        return openers.toArray(new BlockOpener[0]);
    }

    /**
     * Matches on the opener's type name; because the backward loop never breaks, the match kept is
     * the one nearest the front of the list.
     */
    public static BlockOpener findOpenerByName(String name) {
        BlockOpener opener = null;
        for (int i = openers.size() - 1; i >= 0; i--) {
            BlockOpener item = openers.get(i);
            if (StringFormatter.areEqual(ObjectUtils.getType(item).getName(), name)) {
                opener = item;
            }
        }
        return opener;
    }

    public static BlockOpener findOpener(BaseStream imageStream) {
        BlockOpener opener = null;

        StreamReader reader = new StreamReader(imageStream);
        try {
            for (int i = openers.size() - 1; i >= 0; i--) {
                BlockOpener item = openers.get(i);

                // Rewinding before each probe keeps a canOpen that reads ahead from shifting the
                // next opener's view; the reset after the loop leaves the reader at its start.
                reader.resetPosition();
                if (item.canOpen(reader)) {
                    opener = item;
                    break;
                }
            }

            reader.resetPosition();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return opener;
    }

    public static Block openImage(BaseStream imageStream, Palette defaultPalette) throws IOException {
        Block imageBlock = null;

        BlockOpener opener = findOpener(imageStream);
        if (opener != null) {
            // findOpener closed its own reader in its finally block, so a new one is made for the
            // actual open.
            StreamReader reader = new StreamReader(imageStream);
            try {
                imageBlock = opener.open(reader, defaultPalette);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }

        return imageBlock;
    }

    /**
     * No duplicate check is made, so the same opener can appear in the list more than once.
     */
    public static void addOpener(BlockOpener openerDescriptor) {
        if (openerDescriptor == null) {
            throw new ArgumentNullException("openerDescriptor");
        }

        openers.add(openerDescriptor);
    }

    public static void removeOpener(BlockOpener openerDescriptor) {
        if (openerDescriptor == null) {
            throw new ArgumentNullException("openerDescriptor");
        }

        openers.remove(openerDescriptor);
    }
}
