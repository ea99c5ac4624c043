package com.aspose.page.internal.imaging;

import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.io.BaseStream;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes image frames in one format through javax.imageio, to an ImageOutputStream (setOutput) or
 * to a stream (setOutputStream). After begin() frames are written as one multi-frame sequence
 * when the format allows it. The QUALITY parameter (0-100) sets the compression quality.
 */
public class ImageEncoder {
    private final ImageFormat format;
    private final ImageWriter writer;
    private ImageOutputStream output;
    private boolean ownsOutput;
    private boolean inSequence;
    private long quality = -1;
    private long compression = -1;

    public ImageEncoder(ImageFormat format) {
        this.format = format;
        Iterator<ImageWriter> writers = format.getIoName() == null ? null
                : ImageIO.getImageWritersByFormatName(format.getIoName());
        if (writers == null || !writers.hasNext()) {
            throw new IllegalArgumentException("No encoder for the image format " + format + ".");
        }
        this.writer = writers.next();
    }

    public ImageFormat getFormat() {
        return format;
    }

    public void setParameters(EncoderParameters parameters) {
        quality = parameters == null ? -1 : parameters.find(Encoder.QUALITY, -1);
        compression = parameters == null ? -1 : parameters.find(Encoder.COMPRESSION, -1);
    }

    /** Writes to an ImageOutputStream the caller owns. */
    public void setOutput(Object output) {
        this.output = (ImageOutputStream) output;
        this.ownsOutput = false;
        writer.setOutput(this.output);
    }

    /** Writes to stream; end() or encodeImage flushes it. */
    public void setOutputStream(BaseStream stream) {
        try {
            this.output = ImageIO.createImageOutputStream(stream.asOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.ownsOutput = true;
        writer.setOutput(this.output);
    }

    /** Starts a multi-frame sequence when the format supports one. */
    public void begin() {
        try {
            if (writer.canWriteSequence()) {
                writer.prepareWriteSequence(null);
                inSequence = true;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The Java compression type for a COMPRESSION value: 2 LZW, 5 PackBits, 6 none; other values
     * use LZW.
     */
    private static String compressionType(long value) {
        return value == 5 ? "PackBits" : value == 6 ? null : "LZW";
    }

    private ImageWriteParam writeParam() {
        ImageWriteParam p = writer.getDefaultWriteParam();
        if (compression >= 0 && p.canWriteCompressed()) {
            String type = compressionType(compression);
            if (type != null && p.getCompressionTypes() != null
                    && java.util.Arrays.asList(p.getCompressionTypes()).contains(type)) {
                p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                p.setCompressionType(type);
            } else if (type == null) {
                p.setCompressionMode(ImageWriteParam.MODE_DISABLED);
            }
            return p;
        }
        if (quality >= 0 && p.canWriteCompressed()) {
            p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            if (p.getCompressionType() == null && p.getCompressionTypes() != null) {
                p.setCompressionType(p.getCompressionTypes()[0]);
            }
            p.setCompressionQuality(Math.max(0f, Math.min(1f, quality / 100f)));
        }
        return p;
    }

    /**
     * The image as the writer takes it. JPEG and BMP hold no alpha, so their pixels keep the
     * colour values and drop the alpha.
     */
    private RenderedImage rendered(Image image) {
        boolean opaqueFormat = "jpeg".equals(format.getIoName()) || "bmp".equals(format.getIoName());
        if (image instanceof BufferedImage && !(opaqueFormat && ((BufferedImage) image).getColorModel().hasAlpha())) {
            return (BufferedImage) image;
        }
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        BufferedImage b = new BufferedImage(w, h, opaqueFormat ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        if (opaqueFormat && image instanceof BufferedImage) {
            BufferedImage src = (BufferedImage) image;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    b.setRGB(x, y, src.getRGB(x, y) & 0xFFFFFF);
                }
            }
        } else {
            b.getGraphics().drawImage(image, 0, 0, null);
        }
        return b;
    }

    /** Writes one more frame into the sequence begun with begin(); the sequence stays open. */
    public void appendFrame(ImageFrame frame) {
        try {
            writer.writeToSequence(new IIOImage(rendered(frame.getImage()), null, null), writeParam());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes one frame: into the sequence after begin(), else as the whole image. */
    public void encodeFrame(ImageFrame frame) {
        try {
            IIOImage img = new IIOImage(rendered(frame.getImage()), null, null);
            if (inSequence) {
                writer.writeToSequence(img, writeParam());
            } else {
                writer.write(null, img, writeParam());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        end();
    }

    /** Writes every frame of the image, as a sequence when the format supports one. */
    public void encodeImage(ImageBase image) {
        try {
            if (image.getFrames().getCount() > 1 && writer.canWriteSequence()) {
                writer.prepareWriteSequence(null);
                for (ImageFrame f : image.getFrames()) {
                    writer.writeToSequence(new IIOImage(rendered(f.getImage()), null, null), writeParam());
                }
                writer.endWriteSequence();
            } else {
                writer.write(null, new IIOImage(rendered(image.getFrame().getImage()), null, null), writeParam());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        end();
    }

    /** Ends the sequence, if one is open, and flushes the output. */
    public void end() {
        try {
            if (inSequence) {
                writer.endWriteSequence();
                inSequence = false;
            }
            if (output != null) {
                output.flush();
                if (ownsOutput) {
                    output.close();
                    output = null;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
