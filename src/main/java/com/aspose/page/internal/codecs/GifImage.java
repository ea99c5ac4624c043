package com.aspose.page.internal.codecs;

import com.aspose.page.internal.imaging.ColorTable;
import com.aspose.page.internal.raster.ImageContent;
import com.aspose.page.internal.raster.ImageSource;
import com.aspose.page.internal.runtime.ExceptionBase;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * A GIF stream: its header, its blocks in stream order, its global colour table and application
 * extension, and once loaded the pixels of each image, decoded by the GIF reader of
 * javax.imageio.
 */
public class GifImage implements ImageContent {
    private final GifHeader header;
    private final Block[] blocks;
    private final ColorTable globalColorTable;
    private final boolean hasTrailer;
    private final GifAppExtension applicationExtension;
    private BufferedImage[] frames;

    public GifImage(GifHeader header, Block[] blocks, ColorTable globalColorTable, boolean hasTrailer,
            GifAppExtension applicationExtension) {
        this.header = header;
        this.blocks = blocks;
        this.globalColorTable = globalColorTable;
        this.hasTrailer = hasTrailer;
        this.applicationExtension = applicationExtension;
    }

    public GifHeader getHeader() {
        return header;
    }

    public Block[] getBlocks() {
        return blocks.clone();
    }

    public ColorTable getGlobalColorTable() {
        return globalColorTable;
    }

    /** Whether the stream ends with its trailer byte (0x3B). */
    public boolean hasTrailer() {
        return hasTrailer;
    }

    public GifAppExtension getApplicationExtension() {
        return applicationExtension;
    }

    /** The pixels of each image, in stream order; null before load. */
    public BufferedImage[] getFrames() {
        return frames == null ? null : frames.clone();
    }

    /** Decodes the images of the stream the source reads, from its start. */
    @Override
    public void load(ImageSource source) {
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
        if (!readers.hasNext()) {
            throw new ExceptionBase("ImageLoadException: No GIF image reader.");
        }
        ImageReader reader = readers.next();
        try {
            source.getStream().setPosition(0);
            ImageInputStream input = ImageIO.createImageInputStream(source.getStream().asInputStream());
            try {
                reader.setInput(input, false);
                int count = 0;
                for (Block block : blocks) {
                    if (block instanceof GifImageBlock) {
                        count++;
                    }
                }
                frames = new BufferedImage[count];
                for (int i = 0; i < count; i++) {
                    frames[i] = reader.read(i);
                }
            } finally {
                input.close();
            }
        } catch (IOException e) {
            throw new ExceptionBase("ImageLoadException: Unable to decode the GIF image. " + e.getMessage(), e);
        } finally {
            reader.dispose();
        }
    }
}
