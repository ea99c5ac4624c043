/*
 * Decodes a byte stream into frames with the first javax.imageio reader that recognises it, adding
 * one ImageFrame per image in the file. Construction copies the whole stream into memory, so the
 * stream is not needed afterwards. Decoding then runs either at once or on the first ensureLoaded
 * call, for example through getOriginalPixelFormat. Clearing the stored bytes marks the collection
 * as decoded, so later calls do nothing. Each frame's resolution comes from the standard metadata
 * tree.
 */
package com.aspose.page.internal.imaging;

import com.aspose.page.internal.io.BaseStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

/**
 * The frames of an image decoded from a stream with javax.imageio. The stream's bytes are taken
 * at construction; with lazyLoad the decoding waits for the first use. The stored pixel format is
 * the one the decoded image reports.
 */
public class StreamFrameCollection extends FrameCollection {
    private byte[] data;
    private final ImageFormat outFileType;
    private int originalPixelFormat;

    public StreamFrameCollection(BaseStream stream, ImageFormat outFileType, boolean lazyLoad) {
        // The bytes are read before anything else, so a lazy collection does not depend on the
        // stream staying open.
        this.data = readAll(stream);
        this.outFileType = outFileType;
        if (!lazyLoad) {
            ensureLoaded();
        }
    }

    private static byte[] readAll(BaseStream stream) {
        try {
            InputStream in = stream.asInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Stops when read returns 0 or -1, so a stream that returns 0 before its end is cut
            // short there.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("Parameter is not valid.", e);
        }
    }

    @Override
    public synchronized void ensureLoaded() {
        // Null bytes mean decoding has already succeeded.
        if (data == null) {
            return;
        }
        byte[] bytes = data;
        try {
            ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
            Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
            if (!readers.hasNext()) {
                iis.close();
                throw new IllegalArgumentException("Parameter is not valid.");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(iis);
                // A requested output format overrides the format named by the reader.
                ImageFormat format = outFileType != null ? outFileType : ImageFormat.fromIoName(reader.getFormatName());
                // Passing true lets the reader scan the whole input to find the count, which
                // formats such as multi-frame GIF need.
                int count = reader.getNumImages(true);
                for (int i = 0; i < count; i++) {
                    BufferedImage image = reader.read(i);
                    float[] dpi = resolution(reader.getImageMetadata(i));
                    ImageFrame frame = new ImageFrame(image, dpi[0], format, dpi[1], ColorPalette.of(image), 0);
                    frame.setSource(reader.getFormatName());
                    getFrames().add(frame);
                    if (i == 0) {
                        // Only the first frame sets the reported pixel format.
                        originalPixelFormat = com.aspose.page.internal.geometry2.ImageBase.formatOf(image);
                    }
                }
            } finally {
                // Runs whether or not reading succeeds, so the reader and input stream are
                // released even when decoding throws.
                reader.dispose();
                iis.close();
            }
            // Dropping the bytes only after every frame is added marks the collection as loaded
            // and frees the copy.
            data = null;
        } catch (IOException e) {
            throw new IllegalArgumentException("Parameter is not valid.", e);
        }
    }

    /** The resolution in dpi from the standard metadata tree; 96 when none is given. */
    private static float[] resolution(IIOMetadata metadata) {
        float[] dpi = { 96f, 96f };
        if (metadata == null || !metadata.isStandardMetadataFormatSupported()) {
            return dpi;
        }
        org.w3c.dom.Node root = metadata.getAsTree("javax_imageio_1.0");
        for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!"Dimension".equals(n.getNodeName())) {
                continue;
            }
            for (org.w3c.dom.Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                String name = c.getNodeName();
                boolean horizontal = "HorizontalPixelSize".equals(name);
                if (!horizontal && !"VerticalPixelSize".equals(name)) {
                    continue;
                }
                org.w3c.dom.Node v = c.getAttributes() == null ? null : c.getAttributes().getNamedItem("value");
                if (v == null) {
                    continue;
                }
                // The standard tree gives millimetres per pixel, so dpi is 25.4 divided by that
                // value; for example 0.254 mm gives 100 dpi.
                float mmPerPixel = Float.parseFloat(v.getNodeValue());
                // A zero or negative size keeps the default of 96 dpi rather than dividing by
                // zero.
                if (mmPerPixel > 0) {
                    dpi[horizontal ? 0 : 1] = 25.4f / mmPerPixel;
                }
            }
        }
        return dpi;
    }

    public int getOriginalPixelFormat() {
        // Decodes first, so a lazily loaded collection reports the first frame's format instead of
        // 0.
        ensureLoaded();
        return originalPixelFormat;
    }
}
