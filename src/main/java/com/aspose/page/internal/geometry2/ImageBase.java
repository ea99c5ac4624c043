package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.imaging.ColorPalette;
import com.aspose.page.internal.imaging.EncoderParameters;
import com.aspose.page.internal.imaging.FrameCollection;
import com.aspose.page.internal.imaging.ImageCodecInfo;
import com.aspose.page.internal.imaging.ImageEncoder;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.imaging.ImageFrame;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.Disposable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageOutputStream;

/**
 * An image made of frames (the first one active), with a resolution, a raw format and a pixel
 * format. Pixel formats are ints: bits 8-15 hold the bits per pixel, 0x10000 marks indexed,
 * 0x40000 alpha and 0x80000 premultiplied alpha formats.
 */
public abstract class ImageBase extends DrawingImage implements Disposable {
    protected boolean encodeSingleFrame;
    private FrameCollection frames;
    private ImageEncoder multiFrameEncoder;

    protected ImageBase() {
    }

    protected ImageBase(Image image, ImageFormat format) {
        ColorPalette palette = image instanceof BufferedImage ? ColorPalette.of((BufferedImage) image) : null;
        frames = new FrameCollection(new ImageFrame(image, 96f, format, 96f, palette, 0));
    }

    /** An image decoded from the stream. */
    public static ImageBase load(BaseStream stream) {
        return new RasterImage(stream);
    }

    protected void setFrames(FrameCollection value) {
        frames = value;
    }

    public FrameCollection getFrames() {
        return frames;
    }

    public ImageFrame getFrame() {
        return frames.getActive();
    }

    /** Decodes the frames of a stream-backed image now. */
    public void ensureLoaded() {
        frames.ensureLoaded();
    }

    /**
     * Rotates and flips the current frame (RotateFlipType): the low two bits give the clockwise
     * quarter turns, and 4 to 7 flip horizontally after the turn (6 flips vertically).
     */
    public void skip(int rotateFlipType) {
        ImageFrame frame = getFrame();
        Image src = frame.getImage();
        int w = src.getWidth(null);
        int h = src.getHeight(null);
        int turns = rotateFlipType & 3;
        boolean odd = (turns & 1) == 1;
        int nw = odd ? h : w;
        int nh = odd ? w : h;
        int type = src instanceof BufferedImage && ((BufferedImage) src).getType() != BufferedImage.TYPE_CUSTOM
                && ((BufferedImage) src).getType() != BufferedImage.TYPE_BYTE_INDEXED
                ? ((BufferedImage) src).getType() : BufferedImage.TYPE_INT_ARGB;
        BufferedImage dst = new BufferedImage(nw, nh, type);
        java.awt.geom.AffineTransform t = new java.awt.geom.AffineTransform();
        if ((rotateFlipType & 4) != 0) {
            t.translate(nw, 0);
            t.scale(-1, 1);
        }
        t.translate(nw / 2.0, nh / 2.0);
        t.quadrantRotate(turns);
        t.translate(-w / 2.0, -h / 2.0);
        java.awt.Graphics2D g = dst.createGraphics();
        g.drawImage(src, t, null);
        g.dispose();
        frame.setImage(dst);
    }

    public int getWidth() {
        return getFrame().getImage().getWidth(null);
    }

    public int getHeight() {
        return getFrame().getImage().getHeight(null);
    }

    public Size getSize() {
        return new Size(getWidth(), getHeight());
    }

    /** The bounds of the image in pixels; unit receives the unit of the bounds, 2 (pixel). */
    public PdfRectangle getBounds(com.aspose.page.internal.util.Ref<Integer> unit) {
        unit.value = 2;
        return new PdfRectangle(0, 0, getWidth(), getHeight());
    }

    /**
     * The image's bounds carried onto the rectangle that the whole image is stretched over.
     */
    public PdfRectangle mapBounds(PdfRectangle target) {
        PdfRectangle b = getBounds(new com.aspose.page.internal.util.Ref<Integer>(2));
        float sx = target.getWidth() / getWidth();
        float sy = target.getHeight() / getHeight();
        return new PdfRectangle(target.getX() + b.getX() * sx, target.getY() + b.getY() * sy, b.getWidth() * sx, b.getHeight() * sy);
    }

    public float getHorizontalResolution() {
        return getFrame().getHorizontalResolution();
    }

    public float getVerticalResolution() {
        return getFrame().getVerticalResolution();
    }

    /** Sets the resolution of every frame. */
    public void setResolution(float dpiX, float dpiY) {
        for (ImageFrame f : frames) {
            f.setHorizontalResolution(dpiX);
            f.setVerticalResolution(dpiY);
        }
    }

    public int getPixelFormat() {
        return detectPixelFormat();
    }

    public ImageFormat getRawFormat() {
        return getFrame().getFormat();
    }

    /** Image flags: 2 when the pixels have alpha, plus the frame's own flags. */
    public int getFlags() {
        return getFrame().getFlags() | (isAlphaPixelFormat(getPixelFormat()) ? 2 : 0);
    }

    public ColorPalette getPalette() {
        ColorPalette p = getFrame().getPalette();
        return p != null ? p : new ColorPalette(new Color[0], 0);
    }

    /** Sets the palette; an indexed image takes it as its colour model. */
    public void setPalette(ColorPalette palette) {
        ImageFrame frame = getFrame();
        frame.setPalette(palette);
        if (frame.getImage() instanceof BufferedImage
                && ((BufferedImage) frame.getImage()).getColorModel() instanceof IndexColorModel) {
            BufferedImage old = (BufferedImage) frame.getImage();
            int bits = ((IndexColorModel) old.getColorModel()).getPixelSize();
            frame.setImage(new BufferedImage(palette.toColorModel(bits), old.getRaster(), false, null));
        }
    }

    protected abstract int detectPixelFormat();

    protected abstract Image[] copyFrames(Image[] source);

    /** Writes the image through the encoder; imgStream or outStream receives the bytes. */
    protected abstract void writeImage(ImageOutputStream imgStream, ImageEncoder encoder, EncoderParameters parameters,
            BaseStream outStream);

    public abstract Object deepClone();

    public ImageBase copy() {
        return (ImageBase) deepClone();
    }

    /**
     * Encodes the active frame in the colour type: the default type as PNG with alpha, RGB as PNG
     * without alpha, gray as an 8-bit BMP.
     */
    public void encode(BaseStream stream, com.aspose.page.internal.imaging.ColorType colorType) {
        boolean gray = colorType == com.aspose.page.internal.imaging.ColorType.grayType();
        boolean rgb = colorType == com.aspose.page.internal.imaging.ColorType.rgbType();
        BufferedImage image = new BufferedImage(getWidth(), getHeight(),
                gray ? BufferedImage.TYPE_BYTE_GRAY : rgb ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.drawImage(getFrame().getImage(), 0, 0, null);
        g.dispose();
        try {
            ImageIO.write(image, gray ? "bmp" : "png", stream.asOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Saves the image in format; a format Java cannot write is saved as PNG. */
    public void save(BaseStream stream, ImageFormat format) {
        ImageFormat f = format.getIoName() != null ? format : ImageFormat.getPng();
        save(stream, new ImageEncoder(f.equals(ImageFormat.getMemoryBmp()) ? ImageFormat.getPng() : f), null);
    }

    /** With SAVE_FLAG 18 (multi-frame) the file stays open for saveAdd. */
    @Override
    public void save(BaseStream stream, ImageCodecInfo codec, EncoderParameters parameters) {
        ImageEncoder encoder = new ImageEncoder(codec.getFormat());
        if (parameters != null && parameters.find(com.aspose.page.internal.imaging.Encoder.SAVE_FLAG, -1) == 18) {
            encoder.setParameters(parameters);
            encoder.setOutputStream(stream);
            encoder.begin();
            encoder.appendFrame(getFrame());
            multiFrameEncoder = encoder;
            return;
        }
        save(stream, encoder, parameters);
    }

    /** Adds the image's active frame to the file opened by a multi-frame save. */
    @Override
    public void saveAdd(ImageBase image, EncoderParameters parameters) {
        if (multiFrameEncoder == null) {
            throw new IllegalStateException("No multi-frame save is open.");
        }
        multiFrameEncoder.setParameters(parameters);
        multiFrameEncoder.appendFrame(image.getFrame());
    }

    /** SAVE_FLAG 20 (flush) closes the file opened by a multi-frame save. */
    @Override
    public void saveAdd(EncoderParameters parameters) {
        if (multiFrameEncoder != null && parameters != null
                && parameters.find(com.aspose.page.internal.imaging.Encoder.SAVE_FLAG, -1) == 20) {
            multiFrameEncoder.end();
            multiFrameEncoder = null;
        }
    }

    public void save(BaseStream stream, ImageEncoder encoder, EncoderParameters parameters) {
        try {
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(stream.asOutputStream())) {
                encoder.setParameters(parameters);
                writeImage(ios, encoder, parameters, stream);
                ios.flush();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Applies the parameters that change the frame itself: TRANSPARENCY makes that palette index
     * of an indexed frame transparent. A null list changes nothing.
     */
    protected void applyEncoderParameters(EncoderParameters parameters, ImageFrame frame) {
        if (parameters == null || !(frame.getImage() instanceof BufferedImage)) {
            return;
        }
        long index = parameters.find(com.aspose.page.internal.imaging.Encoder.TRANSPARENCY, -1);
        BufferedImage image = (BufferedImage) frame.getImage();
        if (index < 0 || !(image.getColorModel() instanceof IndexColorModel)) {
            return;
        }
        IndexColorModel cm = (IndexColorModel) image.getColorModel();
        if (index >= cm.getMapSize()) {
            return;
        }
        int[] argb = new int[cm.getMapSize()];
        cm.getRGBs(argb);
        IndexColorModel keyed = new IndexColorModel(cm.getPixelSize(), argb.length, argb, 0, true, (int) index,
                image.getRaster().getDataBuffer().getDataType());
        frame.setImage(new BufferedImage(keyed, image.getRaster(), false, null));
    }

    /** Releases the frames' pixels. */
    @Override
    public void dispose() {
        if (frames != null) {
            for (ImageFrame f : frames) {
                if (f.getImage() != null) {
                    f.getImage().flush();
                }
            }
        }
    }

    public static int getPixelFormatSize(int pixelFormat) {
        return (pixelFormat >> 8) & 0xFF;
    }

    public static boolean isIndexedPixelFormat(int pixelFormat) {
        return (pixelFormat & 0x10000) != 0;
    }

    public static boolean isAlphaPixelFormat(int pixelFormat) {
        return (pixelFormat & 0x40000) != 0;
    }

    /** Same as isAlphaPixelFormat: the formats whose pixels may need their alpha converted. */
    public static boolean isSupportedFormat(int pixelFormat) {
        return isAlphaPixelFormat(pixelFormat);
    }

    public static boolean isPremultipliedPixelFormat(int pixelFormat) {
        return (pixelFormat & 0x80000) != 0;
    }

    /** True for the 16-bit grayscale format. */
    public static boolean isGrayFormat(int pixelFormat) {
        return pixelFormat == 1052676;
    }

    /**
     * The pixel format of a BufferedImage type; depth tells the packed binary sizes apart. A
     * custom type gives 0 (BufferedImage.TYPE_CUSTOM).
     */
    public static int toPixelFormat(int imageType, int depth) {
        switch (imageType) {
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_BGR:
                return 139273;
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR:
                return 2498570;
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                return 925707;
            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224;
            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174;
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173;
            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659;
            case BufferedImage.TYPE_BYTE_BINARY:
                return depth == 1 ? 196865 : 197634;
            default:
                return 0;
        }
    }

    /** The pixel format of an image, custom layouts told apart by component count and size. */
    public static int formatOf(BufferedImage image) {
        int f = toPixelFormat(image.getType(), image.getColorModel().getPixelSize());
        if (f != 0) {
            return f;
        }
        int[] bits = image.getColorModel().getComponentSize();
        boolean wide = bits.length > 0 && bits[0] == 16;
        if (image.getColorModel().getNumComponents() == 4) {
            return wide ? (image.isAlphaPremultiplied() ? 1851406 : 3424269)
                    : (image.isAlphaPremultiplied() ? 925707 : 2498570);
        }
        if (image.getColorModel().getNumComponents() == 3) {
            return wide ? 1060876 : 137224;
        }
        return wide ? 1052676 : 198659;
    }
}
