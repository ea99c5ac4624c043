/*
 * Wraps one or more AWT BufferedImage frames, kept in the inherited frame collection, as a raster
 * image. It can be built from a size and pixel-format code, a stream, a file, a class resource or
 * another image (rescaled). getPixel and setPixel convert between ArgbColor and each format's
 * stored bits. crop and convertRegion rebuild every frame, and writeImage drives an ImageEncoder.
 * Region locks go through the shared BitmapLocker, which getPixel and setPixel also check.
 * setupDecoder must prepare a DecodeState before hasNext and readPixel walk a locked BitmapData
 * pixel by pixel.
 */
package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.bitmaps.BitmapFactory;
import com.aspose.page.internal.codecs.TiffDecoder;
import com.aspose.page.internal.color.CmykColorSpace;
import com.aspose.page.internal.export.ImageCropper;
import com.aspose.page.internal.imaging.BitmapData;
import com.aspose.page.internal.imaging.Encoder;
import com.aspose.page.internal.imaging.EncoderParameter;
import com.aspose.page.internal.imaging.EncoderParameters;
import com.aspose.page.internal.imaging.FrameCollection;
import com.aspose.page.internal.imaging.ImageEncoder;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.imaging.ImageFrame;
import com.aspose.page.internal.imaging.PixelFormatMasks;
import com.aspose.page.internal.imaging.StreamFrameCollection;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.FileStreamException;
import com.aspose.page.internal.locking.BitmapLocker;
import com.aspose.page.internal.pixels.ImageQuantizer;
import com.aspose.page.internal.pixels.PixelConverter;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.runtime.TypeInfo;
import com.aspose.page.internal.streams.StreamHelper;
import com.aspose.page.internal.transforms.TransformOp;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.RGBImageFilter;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;

/**
 * Unless the width/height/format constructor ran, the pixelFormat field stays 0, and
 * detectPixelFormat works the format out from the current frame's BufferedImage and color model.
 */
public final class RasterImage extends ImageBase {
    /**
     * Cursor that readPixel moves across a rectangle of a BitmapData. A positive bitsPerPixel
     * means pixels per byte for indexed data, and a negative one means minus the bytes per pixel
     * for direct formats. data holds the source bytes from the current row's first pixel onward,
     * and dataPos indexes into that copy.
     */
    class DecodeState {
        IntRectangle bounds = new IntRectangle();
        int currentX;
        int currentY;
        /**
         * A byte is loaded here sign-extended, then shifted left bitShift bits per pixel so that
         * the next pixel sits above bit 8. For example, 4-bit byte 0xAB becomes 0xFFAB, then
         * 0xFAB0 after one shift, and (0xFAB0 >> 8) & 0xf gives 0xA.
         */
        short bitBuffer;
        /**
         * -1 means the next packed pixel needs a new byte; 0 or more counts the pixels already
         * taken from bitBuffer.
         */
        int bitPosition;
        int bitMask;
        int bitShift;
        /**
         * setupDecoder sets this to 8, 2 or 1 for the 1, 4 and 8 bit indexed formats, and to -3 or
         * -(bits/8) for direct formats.
         */
        int bitsPerPixel;
        BitmapData source;
        byte[] data;
        int dataPos;
    }

    /**
     * Per-pixel filter that turns every pixel equal to the key color into 0 (transparent black).
     * When the key is itself fully transparent and includeTransparent is false, no pixel is
     * changed.
     */
    class ColorKeyFilter extends RGBImageFilter {
        /**
         * The first two assignments are defaults that the arguments overwrite at once.
         * canFilterIndexColorModel lets RGBImageFilter filter palette entries instead of each
         * pixel.
         */
        public ColorKeyFilter(ArgbColor color, boolean includeKeyTransparency) {
            this.key = ArgbColor.fromKnownColor(27);
            this.includeTransparent = true;
            this.key = color;
            this.includeTransparent = includeKeyTransparency;
            this.canFilterIndexColorModel = true;
        }

        /**
         * Compares the whole ARGB value. An opaque key therefore never matches a pixel that
         * differs from it in alpha only.
         */
        @Override
        public final int filterRGB(int x, int y, int rgb) {
            if (rgb == this.key.toArgb() && !(this.key.getAlpha() == 0 && !this.includeTransparent)) {
                return 0;
            }
            return rgb;
        }

        private ArgbColor key;
        private boolean includeTransparent;
    }

    /**
     * Only the width/height/format constructor sets this. getStoredFormat falls back to it when
     * the frames were not loaded from a stream.
     */
    protected int pixelFormat = 0; // undefined by default
    private ColorModel colorModel = null;
    /**
     * All lock, unlock and isLocked calls on this image go through this one locker, so a region
     * locked by lockPixels makes getPixel and setPixel throw until unlockBits is called.
     */
    private BitmapLocker bitmapLock = new BitmapLocker(this);

    /**
     * Used by convertRegion to wrap frames that have already been converted.
     */
    RasterImage(FrameCollection frames) {
        super.setFrames(frames);
    }

    /**
     * Java needs the this(...) call first, so the bitmap is built before the arguments are
     * checked. A null graphics still ends in ArgumentException, not in a NullPointerException from
     * getDpiX.
     */
    public RasterImage(int width, int height, TextShaper graphics) {
        this(width, height, 2498570);
        if (graphics == null || (width <= 0 || height <= 0)) {
            throw new ArgumentException();
        }
        getFrame().setHorizontalResolution(graphics.getDpiX());
        getFrame().setVerticalResolution(graphics.getDpiY());
    }

    public RasterImage(ImageBase img) {
        this(img, img.getSize());
    }

    public RasterImage(ImageBase img, Size size) {
        this(img, size.getWidth(), size.getHeight());
    }

    /**
     * Every frame source goes through scaleImageWithTransform, so even an unchanged size yields a
     * new bitmap rather than the original image object.
     */
    public RasterImage(ImageBase img, int resizeW, int resizeH) {
        super(scaleImageWithTransform(img, resizeW, resizeH), ImageFormat.getMemoryBmp());
    }

    RasterImage(Image bitmap, ImageFormat fmt) {
        super(bitmap, fmt);
    }

    /**
     * No conversion takes place. If the format detected from the bitmap differs from the requested
     * code, construction fails with NotImplementedException.
     */
    private RasterImage(Image bitmap, ImageFormat fmt, int pixelFormat) {
        this(bitmap, fmt);
        if (pixelFormat != getPixelFormat()) {
            throw new NotImplementedException("Converting PixelFormat is not implemented yet.");
        }
    }

    /**
     * The DirectColorModel gets as many masks as PixelFormatMasks gives, and any missing one is
     * set to 0. For example, a three-mask format gets an alpha mask of 0.
     */
    public RasterImage(int width, int height, int pixelFormat) {
        super(createBitmap(width, height, pixelFormat), ImageFormat.getMemoryBmp());
        this.pixelFormat = pixelFormat;
        int[] bandMasks = PixelFormatMasks.getMasks(pixelFormat);
        colorModel = new DirectColorModel(ImageBase.getPixelFormatSize(pixelFormat), bandMasks[0],
                bandMasks.length > 1 ? bandMasks[1] : 0, bandMasks.length > 2 ? bandMasks[2] : 0,
                bandMasks.length > 3 ? bandMasks[3] : 0);
    }

    public RasterImage(int width, int height) {
        this(width, height, 2498570);
    }

    /**
     * Goes through prepareStream, so the caller's stream is rewound to position 0 before its
     * contents are taken.
     */
    public RasterImage(BaseStream stream) {
        this(prepareStream(stream), false, null);
    }

    public RasterImage(String fileName) {
        this(requireFileName(fileName), false, null);
    }

    /**
     * The indexed flag reaches the four-argument stream constructor, where its body does not read
     * it.
     */
    public RasterImage(BaseStream stream, boolean indexed) {
        this(prepareStream(stream), indexed, null);
    }

    public RasterImage(String fileName, boolean indexed) {
        this(requireFileName(fileName), indexed, null);
    }

    /**
     * Null fails with ArgumentException. Otherwise the stream is rewound, and the object returned
     * by StreamHelper.copyStream is what the frame collection reads.
     */
    private static BaseStream prepareStream(BaseStream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for \'stream\'");
        }

        stream.setPosition(0);
        return StreamHelper.copyStream(stream);
    }

    private static String requireFileName(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("Value of \'filename\' cannot be null");
        }

        return fileName;
    }

    /**
     * Runs an identity affine transform with bilinear filtering over the current frame, so the
     * result is a new BufferedImage of the same size. Only the current frame is carried over,
     * tagged with the source's raw format.
     */
    static RasterImage cloneImage(RasterImage source) {
        BufferedImage src = toBufferedImage(source);
        TransformOp filter = new TransformOp(new AffineTransform(), AffineTransformOp.TYPE_BILINEAR);

        BufferedImage hs = filter.filter(src, null);

        return new RasterImage(hs, source.getRawFormat());
    }

    /**
     * Both branches build the same 32-bit int-packed model with red 0xff0000, green 0xff00, blue
     * 0xff and alpha 0xff000000. Only the premultiplied flag passed to BufferedImage depends on
     * pixelFormat.
     */
    private static BufferedImage createBufferedImage(int width, int height, int pixelFormat) {
        DirectColorModel colorModel = null;
        int[] bandMasks = null;
        if (isAlphaPixelFormat(pixelFormat)) {
            colorModel = new DirectColorModel(32, 0xff0000, 0xff00, 0xff, 0xff000000); // alpha channel
            bandMasks = new int[]{colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask(), colorModel.getAlphaMask()};
        } else {
            colorModel = new DirectColorModel(32, 0xff0000, 0xff00, 0xff, 0xff000000);
            bandMasks = new int[]{colorModel.getRedMask(), colorModel.getGreenMask(), colorModel.getBlueMask(), colorModel.getAlphaMask()};
        }
        // The sample model's masks match the color model's masks, so one int element holds one
        // whole pixel, and the buffer holds width * height ints.
        WritableRaster raster = Raster.createWritableRaster(
                new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, width, height, bandMasks),
                new DataBufferInt(new int[width * height], width * height, 0),
                new Point(0, 0));
        return new BufferedImage(colorModel, raster, isPremultipliedPixelFormat(pixelFormat), null);
    }

    public static BufferedImage createBitmap(int width, int height, int pixelFormat) {
        return BitmapFactory.create(width, height, pixelFormat);

    }

    /**
     * Delegates with lazyLoad set to true.
     */
    RasterImage(BaseStream stream, boolean indexed, ImageFormat outFileType) {
        this(stream, indexed, outFileType, true);
    }

    /**
     * Here the boolean argument becomes the lazyLoad argument of the four-argument constructor,
     * and false is passed in the indexed position.
     */
    RasterImage(boolean indexed, BaseStream stream) {
        this(prepareStream(stream), false, null, indexed);
    }

    /**
     * The format the image is written as comes from outFileType and is passed, with lazyLoad, to
     * the StreamFrameCollection.
     */
    RasterImage(BaseStream stream, boolean indexed, ImageFormat outFileType, boolean lazyLoad) {
        FrameCollection frames = new StreamFrameCollection(stream, outFileType, lazyLoad);
        super.setFrames(frames);
    }

    RasterImage(String fileName, boolean indexed, ImageFormat outFileType) {
        this(fileName, indexed, outFileType, true);
    }

    RasterImage(boolean indexed, String fileName) {
        this(requireFileName(fileName), false, null, indexed);
    }

    RasterImage(String fileName, boolean indexed, ImageFormat outFileType, boolean lazyLoad) {
        FileStream src = null;
        try {
            // If the file cannot be opened, the FileStreamException becomes an ArgumentException
            // that names the file.
            src = new FileStream(fileName, 3, 1);
        } catch (FileStreamException e) {
            throw new ArgumentException("Parameter value is not valid <" + fileName + ">");
        }

        try {
            super.setFrames(new StreamFrameCollection(StreamHelper.fromFileStream(src), outFileType, lazyLoad));
        } finally {
            if (src != null)
                src.close();
        }
    }

    /**
     * A null name fails with the same "could not be found" message as a missing resource. The
     * resource is found relative to the given class through getResourceAsStream.
     */
    public RasterImage(TypeInfo type, String name) {
        Class<?> clazz = type.getUnderlyingClass();
        if (name == null) {
            throw new ArgumentException("Resource \'" + name + "\' could not be found in class \'" + clazz.toString() + "\'");
        }

        InputStream is = clazz.getResourceAsStream(name);
        if (is == null) {
            throw new ArgumentException("Resource \'" + name + "\' could not be found in class \'" + clazz.toString() + "\'");
        }

        // Frames from a resource are loaded eagerly (lazyLoad false), with no output format.
        super.setFrames(new StreamFrameCollection(BaseStream.fromInputStream(is), null, false));
    }

    private boolean isInBounds(int x, int y) {
        return isInRange(x, y, getWidth(), getHeight());
    }

    /**
     * Half-open test: x must lie in [0, width) and y in [0, height). For example, (width, 0) is
     * out of range.
     */
    private boolean isInRange(int x, int y, int width, int height) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    /**
     * Pixels come from the current frame (getFrame), while resolution, palette and flags come from
     * the frame argument. The new frame is encoded straight to imageOutputStream.
     */
    private void writeFrame(ImageOutputStream imageOutputStream, ImageEncoder iec, ImageFormat imageType, ImageFrame frame) {
        int localType = getPixelFormat();
        ColorModel colorModel = ((BufferedImage) getFrame().getImage()).getColorModel();

        DataBuffer db = ((BufferedImage) getFrame().getImage()).getRaster().getDataBuffer();
        // The current frame's color model must be a DirectColorModel, or this cast throws
        // ClassCastException.
        DirectColorModel cm2d = (DirectColorModel) colorModel;
        DirectColorModel colorModel24 = null;
        BufferedImage bi24 = null;
        colorModel24 = new DirectColorModel(32, 0xff0000, 0xff00, 0xff);
        int[] intBandMasks = new int[]{colorModel24.getRedMask(), colorModel24.getGreenMask(), colorModel24.getBlueMask()};

        int[] bandOffets = new int[]{16, 8, 0};
        PixelInterleavedSampleModel intSampleModel = new PixelInterleavedSampleModel(db.getDataType(), getWidth(), getHeight(), 32, 32 * getWidth(), bandOffets);

        // The raster reuses the current image's DataBuffer, with bank indices 0, 1, 2, band
        // offsets 16, 8, 0 and a scanline stride of 32 * width, and the three-mask model gives the
        // view no alpha.
        WritableRaster raster = Raster.createBandedRaster(db, getWidth(), getHeight(), 32 * getWidth(), new int[]{0, 1, 2}, bandOffets, null);
        bi24 = new BufferedImage(colorModel24, raster, isPremultipliedPixelFormat(localType), null);
        ImageFrame nf = new ImageFrame(bi24, frame.getHorizontalResolution(), imageType, frame.getVerticalResolution(), frame.getPalette(), frame.getFlags());
        nf.setSource(nf.getSource());
        iec.setOutput((Object) imageOutputStream);
        iec.encodeFrame(nf);
    }

    @Override
    protected void writeImage(ImageOutputStream imgStream, ImageEncoder iec, EncoderParameters palette, BaseStream outStream) {
        ImageFrame frame = getFrame();

        // flush releases cached resources of the AWT image before encoding.
        frame.getImage().flush();

        applyEncoderParameters(palette, frame);

        if (iec.getFormat().equals(ImageFormat.getPng()) || iec.getFormat().equals(ImageFormat.getGif())
                || iec.getFormat().equals(ImageFormat.getJpeg()) || iec.getFormat().equals(ImageFormat.getTiff()))
            iec.setOutputStream(outStream);
        else iec.setOutput((Object) imgStream);

        // For GIF and PNG the inherited encodeSingleFrame flag picks the path. When it is set,
        // begin() runs before encodeFrame writes only the current frame.
        if (iec.getFormat().equals(ImageFormat.getGif())) {
            if (encodeSingleFrame == true) {
                iec.begin();
                iec.encodeFrame(frame);
            } else {
                // Keeps a transparency parameter the caller supplied. Otherwise a default
                // Encoder.TRANSPARENCY entry is applied before the frame is encoded, and begin()
                // is not called on this path.
                EncoderParameter transparentColorEntry = findTransparencyInfo(palette);
                EncoderParameters pp = new EncoderParameters(1);
                pp.getParameters()[0] = transparentColorEntry != null
                        ? transparentColorEntry : new EncoderParameter(Encoder.TRANSPARENCY, 2);
                applyEncoderParameters(pp, frame);
                iec.encodeFrame(frame);
            }
        } else if (iec.getFormat().equals(ImageFormat.getPng())) {
            // When encodeSingleFrame is false, PNG hands the whole image to encodeImage, as every
            // format other than GIF and PNG does.
            if (encodeSingleFrame == true) {
                iec.begin();
                iec.encodeFrame(frame);
            } else {
                iec.encodeImage(this);
            }
        } else {
            iec.encodeImage(this);
        }
    }

    /**
     * Returns null when the parameters or their array are null, or when no entry matches. The loop
     * does not stop at the first match, so if two TRANSPARENCY entries exist the later one is
     * returned.
     */
    private static EncoderParameter findTransparencyInfo(EncoderParameters palette) {
        EncoderParameter found = null;

        if (palette != null
                && palette.getParameters() != null) {
            for (EncoderParameter entry : palette.getParameters()) {
                if (entry.getEncoder().equals(Encoder.TRANSPARENCY)) {
                    found = entry;
                }
            }
        }

        return found;
    }

    /**
     * A size that differs goes through getScaledInstance with SCALE_SMOOTH. The size of the new
     * bitmap is read from the scaled instance, and the image is then drawn onto it at (0, 0).
     */
    private static Image scaleImage(ImageBase img, int resizeW, int resizeH) {
        if (img == null) {
            throw new ArgumentNullException("original");
        } else {
            Image scaledImage = null;
            BufferedImage rescaledImage = null;

            if ((img.getWidth() == resizeW) && (img.getHeight() == resizeH)) {
                scaledImage = img.getFrame().getImage();
                rescaledImage = BitmapFactory.create(resizeW, resizeH, 2498570);
            } else {
                scaledImage = img.getFrame().getImage().getScaledInstance(resizeW, resizeH,
                        Image.SCALE_SMOOTH);

                rescaledImage = BitmapFactory.create(scaledImage.getWidth(null), scaledImage.getHeight(null), 2498570);
            }
            Graphics2D g2d = rescaledImage.createGraphics();
            g2d.drawImage(scaledImage, 0, 0, null);

            g2d.dispose();

            return rescaledImage;
        }
    }

    /**
     * Returns a new bitmap in all cases. Non-indexed images that change size are scaled smoothly
     * by AWT. Indexed images are first drawn at their own size, then scaled with a bilinear affine
     * transform, and quantized again when any axis shrinks.
     */
    private static Image scaleImageWithTransform(ImageBase img, int resizeW, int resizeH) {
        if (img == null) {
            throw new ArgumentNullException("original");
        } else {
            Image scaledImage = null;
            BufferedImage rescaledImage = null;
            BufferedImage finalImage = null;
            // Scale factors are new size over old size. For example, 100 x 50 resized to 50 x 50
            // gives scaleX 0.5 and scaleY 1.0.
            double scaleX = (double) resizeW / img.getWidth();
            double scaleY = (double) resizeH / img.getHeight();
            boolean resample = (img.getWidth() != resizeW) || (img.getHeight() != resizeH);
            // Despite the name, this flag is true for any indexed pixel format.
            boolean transparent = ImageBase.isIndexedPixelFormat(img.getPixelFormat());

            // indexed images are copied at their own size and scaled with an affine transform
            if (!resample || transparent) {
                scaledImage = img.getFrame().getImage();
                rescaledImage = BitmapFactory.create(img.getWidth(), img.getHeight(), 2498570);

                Graphics2D g2d = rescaledImage.createGraphics();
                g2d.drawImage(scaledImage, 0, 0, null);

                g2d.dispose();

                finalImage = rescaledImage;

                // Without resampling, the result is the copy drawn above at the original size.
                if (resample && transparent) {
                    TransformOp filter = new TransformOp(AffineTransform.getScaleInstance(scaleX, scaleY),
                            AffineTransformOp.TYPE_BILINEAR);

                    finalImage = filter.filter(rescaledImage, null);

                    // Shrinking on either axis sends the result through ImageQuantizer. With 0.5
                    // and 1.0 from the example above, the scaled image is quantized.
                    if (scaleX < 1.0 || scaleY < 1.0) {
                        RasterImage indexedImage = new RasterImage(finalImage, ImageFormat.getMemoryBmp());
                        finalImage = (BufferedImage) ImageQuantizer.quantize(indexedImage).getFrame().getImage();
                    }
                }
            } else {
                // Non-indexed images that change size reach this branch only. The new bitmap takes
                // its size from the scaled instance, not from resizeW and resizeH directly.
                scaledImage = img.getFrame().getImage().getScaledInstance(resizeW, resizeH, Image.SCALE_SMOOTH);

                rescaledImage = BitmapFactory.create(scaledImage.getWidth(null), scaledImage.getHeight(null), 2498570);

                Graphics2D g2d = rescaledImage.createGraphics();
                g2d.drawImage(scaledImage, 0, 0, null);

                g2d.dispose();

                finalImage = rescaledImage;
            }

            return finalImage;
        }

    }

    /**
     * Returns false for a null state. For a region of zero width or zero height the bounds test
     * fails at once, so no pixel is read.
     */
    static boolean hasNext(DecodeState state) {
        if (state == null) return false;

        // A partly used packed byte means more pixels remain, whatever the cursor position.
        if (state.bitPosition >= 0) return true;

        return (state.currentY < state.bounds.getY() + state.bounds.getHeight() &&
                state.currentX < state.bounds.getX() + state.bounds.getWidth());
    }

    /**
     * Returns the next pixel and moves the cursor. Indexed formats give a palette index, and
     * direct formats give a packed value. At the end of a row the cursor goes back to bounds.x on
     * the next row, and state.data is refilled from that row's first pixel.
     */
    int readPixel(DecodeState state) {
        int pixel = 0;
        int dataPos = 0;

        // With no state, a fixed color from fromArgb(255, 255, 0, 255) is returned instead of
        // throwing.
        if (state == null) return ArgbColor.fromArgb(255, 255, 0, 255).toArgb();
        dataPos = state.dataPos;

        // The 8-bit indexed case (one pixel per byte) reads each byte directly and never uses
        // bitBuffer.
        if (state.bitsPerPixel == 1) {
            pixel = state.data[dataPos] & 255;
            dataPos++;
            state.currentX++;

            if (state.currentX >= state.bounds.getX() + state.bounds.getWidth()) {
                state.currentX = state.bounds.getX();
                state.currentY++;

                // For 8-bit data a pixel's byte offset equals its x, so the next row starts at y *
                // stride + x.
                int pos = state.currentY * state.source.getStride()
                        + state.currentX;

                byte[] data = (byte[]) state.source.getScan0().getHandle().getValue();

                // If the computed offset is past the end of the buffer, only dataPos is reset, and
                // state.data keeps the previous row's bytes.
                if (data.length > pos) {
                    state.data = new byte[data.length - pos];
                    SystemArray.copyCore(SystemArray.wrap(data), pos, SystemArray.wrap(state.data), 0, data.length - pos);
                    dataPos = 0;
                } else dataPos = 0;
            }
        } else if (state.bitsPerPixel > 0) {
            // A new byte is needed. This branch handles the 1 and 4 bit formats.
            if (state.bitPosition < 0) {
                state.bitBuffer = (short) state.data[dataPos];
                dataPos++;
                state.bitPosition = 0;

                // Only the first byte of a row can start in the middle of a byte, because the
                // region's left edge need not be byte aligned.
                if (state.currentX == state.bounds.getX()) {
                    // bitsPerPixel is a power of two here, so the AND gives x modulo pixels per
                    // byte. For example, 4-bit x = 3 gives i = 1, the byte is pre-shifted by 4,
                    // and the next read returns pixel 3 from the low nibble.
                    int i = state.currentX & (state.bitsPerPixel - 1);

                    if (i != 0) {
                        state.bitBuffer <<= i * state.bitShift;
                        state.bitPosition = i;
                    }
                }
            }

            // Moves the next pixel's bits into bits 8 and up. The mask below removes the bits that
            // sign extension copied in from the left.
            state.bitBuffer <<= state.bitShift;

            pixel = (state.bitBuffer >> 8) & state.bitMask;
            state.currentX++;
            state.bitPosition++;

            // Once every pixel in the byte has been used, the next call loads a new byte.
            if (state.bitPosition >= state.bitsPerPixel) state.bitPosition = -1;

            if (state.currentX >= state.bounds.getX() + state.bounds.getWidth()) {
                state.currentX = state.bounds.getX();
                state.currentY++;

                // Byte offset of the next row's first pixel, using real bits per pixel. For
                // example, x = 3 at 4 bits gives 3 * 4 / 8 = 1 byte past the row start.
                int pos = state.currentY * state.source.getStride() + state.currentX * getBitsPerPixel(state.source.getPixelFormat()) / 8;

                byte[] data = (byte[]) state.source.getScan0().getHandle().getValue();

                state.data = new byte[data.length - pos];
                SystemArray.copyCore(SystemArray.wrap(data), pos, SystemArray.wrap(state.data), 0, data.length - pos);
                dataPos = 0;

                state.bitPosition = -1;
            }
        } else {
            // -4 reads a whole 32-bit value with ByteReader. Any other negative value reads three
            // bytes as blue, green, red, from low to high, and forces alpha to 0xff.
            if (state.bitsPerPixel == -4) {
                pixel = ByteReader.readInt32(state.data, dataPos);
            } else {
                pixel = ((state.data[dataPos] & 0xff) | ((state.data[dataPos + 1] & 0xff) << 8) | ((state.data[dataPos + 2] & 0xff) << 16)) | 0xff000000;
            }

            // bitsPerPixel is negative, so subtracting it moves dataPos forward by the bytes per
            // pixel.
            dataPos -= state.bitsPerPixel;

            state.currentX++;

            if (state.currentX >= state.bounds.getX() + state.bounds.getWidth()) {
                state.currentX = state.bounds.getX();
                state.currentY++;

                // Subtracting a negative value adds x times the bytes per pixel. For example, x =
                // 2 at -3 gives y * stride + 6.
                int pos = state.currentY * state.source.getStride() - state.currentX * state.bitsPerPixel;

                byte[] data = (byte[]) state.source.getScan0().getHandle().getValue();

                state.data = new byte[data.length - pos];
                SystemArray.copyCore(SystemArray.wrap(data), pos, SystemArray.wrap(state.data), 0, data.length - pos);
                dataPos = 0;
            }
        }

        state.dataPos = dataPos;
        return pixel;
    }

    /**
     * Sets the cursor to (x, y), clears the bit state and takes a copy of the source bytes from
     * the first pixel of the region. Null arguments or a rectangle outside the source throw
     * ArgumentException. Otherwise it returns true.
     */
    boolean setupDecoder(DecodeState state, BitmapData source, int x, int y, int width, int height) {
        if (state == null || source == null
                || source.getScan0() == null)
            throw new ArgumentException();

        // Only the origin and the far edges are checked. A region with zero width or height
        // passes, and hasNext then reports no pixels.
        if (x < 0 || y < 0 || x + width > source.getWidth()
                || y + height > source.getHeight())
            throw new ArgumentException();

        state.bounds.setX(x);
        state.bounds.setY(y);
        state.bounds.setWidth(width);
        state.bounds.setHeight(height);

        state.currentX = x;
        state.currentY = y;

        state.bitPosition = -1;
        state.dataPos = 0;

        byte[] data = (byte[]) source.getScan0().getHandle().getValue();

        // Start of row y. Each case below adds the byte offset of column x for its pixel layout.
        int pos = y * source.getStride();

        switch (source.getPixelFormat()) {
            case 137224: // 24bpp RGB
                {
                    if ((source.getFlags() & 0x800) != 0) {
                        state.bitsPerPixel = -3;
                        pos = pos + x * 3;
                        break;
                    }
                }
                // without the flag it is read like any other direct format
            default:
                {
                    // negative value: number of bytes per pixel
                    state.bitsPerPixel = -(getBitsPerPixel(source.getPixelFormat()) >> 3);
                    // The value is negative, so this adds x times the bytes per pixel.
                    pos = pos - (x * state.bitsPerPixel);
                }
                break;
            case 196865: // 1bpp indexed
                {
                    state.bitMask = 1;
                    state.bitShift = 1;
                    state.bitsPerPixel = 8; // pixels per byte
                    pos = pos + (x >> 3);
                }
                break;
            case 197634: // 4bpp indexed
                {
                    state.bitMask = 0xf; // keeps the four bits of one pixel
                    state.bitShift = 4; // moves the next pixel into place
                    state.bitsPerPixel = 2; // pixels per byte
                    pos = pos + (x >> 1);
                }
                break;
            case 198659: // 8bpp indexed
                {
                    state.bitMask = 0xff; // keeps the whole byte
                    state.bitShift = 8; // one pixel per byte
                    state.bitsPerPixel = 1;
                    pos = pos + x;
                }
                break;
        }

        // Every later read indexes into this copy, so dataPos 0 is the region's first pixel.
        state.data = new byte[data.length - pos];
        SystemArray.copyCore(SystemArray.wrap(data), pos, SystemArray.wrap(state.data), 0, data.length - pos);

        state.source = source;

        return true;
    }

    private static int getBitsPerPixel(int pixelFormat) {
        return ImageBase.getPixelFormatSize(pixelFormat);
    }

    /**
     * BufferedImage.getRGB converts through the image's color model to a default sRGB ARGB int, so
     * no format handling is needed here.
     */
    protected ArgbColor getPixelRaw(int x, int y) {
        return ArgbColor.fromArgb(getBufferedImage().getRGB(x, y));
    }

    /**
     * Out-of-range coordinates throw before the lock check, and a locked region throws before any
     * read. Formats whose packed bits getRGB cannot convert directly are read as raw data elements
     * and expanded through PixelConverter.
     */
    public ArgbColor getPixel(int x, int y) {
        if (!isInBounds(x, y))
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") " +
                    "must be non-negative and less than width/height(" + getWidth() + "," + getHeight() + ")");

        if (isLocked())
            throw new ExceptionBase("Bitmap region is already locked");

        int actualFormat = getPixelFormat();

        // For this code and the next two, a 16-bit element is read and masked to an unsigned value
        // before PixelConverter expands it. The code decodes them as ARGB 1555, RGB 555 and RGB
        // 565.
        if (actualFormat == 397319) {

            short pixelValue = ((short[]) getBufferedImage().getRaster().getDataElements(x, y, null))[0];
            int packed = pixelValue & 0xffff;
            int argb = PixelConverter.argb1555ToArgb(packed);
            return ArgbColor.fromArgb(argb);

        } else if (actualFormat == 135173) {

            short pixelValue = ((short[]) getBufferedImage().getRaster().getDataElements(x, y, null))[0];
            int packed = pixelValue & 0xffff;
            int argb = PixelConverter.rgb555ToArgb(packed);
            return ArgbColor.fromArgb(argb);

        } else if (actualFormat == 135174) {

            short pixelValue = ((short[]) getBufferedImage().getRaster().getDataElements(x, y, null))[0];
            int packed = pixelValue & 0xffff;
            int argb = PixelConverter.rgb565ToArgb(packed);
            return ArgbColor.fromArgb(argb);

        } else if (actualFormat == 925707) {
            // Takes bytes 0 to 3 of a one-pixel lock as blue, green, red and alpha, then
            // un-premultiplies each color channel by 255 / alpha. For example, alpha 128 with red
            // byte 64 gives factor of about 1.99 and red 127.
            byte[] data = (byte[]) lockSinglePixel(x, y, getPixelFormat()).getScan0().getHandle().getValue();

            int alpha8 = data[3] & 0xff;
            float factor = 255.0f / alpha8;

            int red8 = (int) (factor * (data[2] & 0xff));
            int green8 = (int) (factor * (data[1] & 0xff));
            int blue8 = (int) (factor * (data[0] & 0xff));

            return ArgbColor.fromArgb(alpha8 << 24 | (red8 << 16) | (green8 << 8) | blue8);
        } else if (actualFormat == 139273) {

            // After the int cast only the low 32 bits of the long mask remain, so the effect is to
            // force the alpha byte of the getRGB value to 0xff.
            long pixelPremultipliedColor = 0xffffffffff000000L | (getPixelRaw(x, y)).getRawValue();
            int pixelColor = (int) pixelPremultipliedColor;

            return ArgbColor.fromArgb(pixelColor);

        } else if (isIndexedPixelFormat(actualFormat) && actualFormat == 198659) {

            return getPixelRaw(x, y);

        } else if (actualFormat == 197634) {

            // The 4-bit indexed format is also forced fully opaque, the same way.
            long pixelPremultipliedColor = 0xffffffffff000000L | (getPixelRaw(x, y)).getRawValue();
            int pixelColor = (int) pixelPremultipliedColor;

            return ArgbColor.fromArgb(pixelColor);

        } else {

            return getPixelRaw(x, y);
        }
    }

    /**
     * Indexed formats are rejected before the bounds and lock checks, so an indexed image throws
     * ExceptionBase even for coordinates outside it.
     */
    public void setPixel(int x, int y, ArgbColor color) {
        if (isIndexedPixelFormat(getPixelFormat())) throw new ExceptionBase("SetPixel is not supported for images with indexed pixel formats.");

        if (!isInBounds(x, y))
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");

        if (isLocked())
            throw new ExceptionBase("Bitmap region is already locked");

        int actualFormat = getPixelFormat();
        BufferedImage buffer = getBufferedImage();
        int argb = color.toArgb();

        // TYPE_INT_RGB buffers take the ARGB int as a raw data element. The three 16-bit formats
        // are packed through PixelConverter, and everything else goes through setRGB's color-model
        // conversion.
        if (buffer.getType() == BufferedImage.TYPE_INT_RGB)
            buffer.getRaster().setDataElements(x, y, new int[]{argb});
        else if (actualFormat == 397319)
            buffer.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.argbToArgb1555(argb)});
        else if (actualFormat == 135173)
            buffer.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.argbToRgb555(argb)});
        else if (actualFormat == 135174)
            buffer.getRaster().setDataElements(x, y, new short[]{(short) PixelConverter.argbToRgb565(argb)});
        else
            buffer.setRGB(x, y, argb);
    }

    /**
     * Cropping the full rectangle in the current format rebuilds every frame through ImageCropper.
     */
    @Override
    public Object deepClone() {
        return crop(new IntRectangle(0, 0, getWidth(), getHeight()));
    }

    public RasterImage crop(IntRectangle rect) {
        return cropToFormat(rect, getPixelFormat());
    }

    /**
     * The integer rectangle becomes a PdfRectangle. convertFrame later truncates its coordinates
     * back with (int) casts, so for example an x of 2.7 becomes 2.
     */
    public RasterImage cropToFormat(IntRectangle rect, int actualFormat) {
        return convertRegion(new PdfRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), actualFormat);
    }

    /**
     * Every frame is converted with the same rectangle and target format. The new image's
     * pixelFormat field stays 0, so its format is detected from the converted frames.
     */
    public RasterImage convertRegion(PdfRectangle rect,
                                     int actualFormat) {
        FrameCollection crops = new FrameCollection();

        for (ImageFrame frame : getFrames())
            crops.add(convertFrame(rect, actualFormat, frame));

        return new RasterImage(crops);
    }

    private ImageFrame convertFrame(PdfRectangle rect, int actualFormat, ImageFrame frame) {
        BufferedImage crop = (BufferedImage) frame.getImage();
        BufferedImage result = null;

        // The format is checked against this image's detected format, not each frame's own format.
        if (getPixelFormat() == actualFormat) {
            result = ImageCropper.crop(crop, (int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
        } else {
            result = BitmapFactory.create((int) rect.getWidth(), (int) rect.getHeight(), actualFormat);
            Graphics2D g = result.createGraphics();

            try {
                // Drawing at the negated origin puts the region's top-left corner at (0, 0).
                // Pixels outside the new bitmap are clipped.
                g.drawImage(crop, -(int) rect.getX(), -(int) rect.getY(), null);
            } finally {
                g.dispose();
            }
        }

        // Frame settings come from the cloned source frame. Only the pixel data is replaced.
        ImageFrame newFrame = frame.cloneFrame(false);
        newFrame.setImage(result);
        return newFrame;
    }

    /**
     * Indexed access is never requested through this public path.
     */
    public synchronized BitmapData lockPixels(IntRectangle rect,
                                              int flags, int actualFormat) {
        return lockPixelsInternal(rect, flags, actualFormat, false);
    }

    protected synchronized BitmapData lockPixelsInternal(
            IntRectangle rect, int flag, int actualFormat, boolean supportIndexedAccess) {
        return bitmapLock.lock(rect, flag, actualFormat, supportIndexedAccess);
    }

    /**
     * The 1 x 1 region is locked and then unlocked right away, so the lock state is clear again on
     * return. The caller reads the returned data after the unlock.
     */
    private BitmapData lockSinglePixel(int x, int y, int actualFormat) {
        BitmapData imageExporterContext = lockPixels(
                new IntRectangle(x, y, 1, 1), 1, actualFormat);
        unlockBits(imageExporterContext);

        return imageExporterContext;
    }

    protected synchronized BitmapData lockPixelsInto(
            IntRectangle rect, int flag, int actualFormat, BitmapData context) {
        throw new NotImplementedException();
    }

    /**
     * The key color is the bottom-left pixel when the image has any pixels. It is passed with
     * transparent false, so a fully transparent key leaves every pixel copied.
     */
    public void makeTransparentBackground() {
        ArgbColor backColor = ArgbColor.fromKnownColor(95);

        if (getWidth() > 0 && getHeight() > 0) {
            backColor = getPixel(0, getHeight() - 1).copy();
        }

        applyTransparentColor(backColor, false);
    }

    public void makeTransparent(ArgbColor backColor) {

        applyTransparentColor(backColor, true);
    }

    /**
     * Copies each pixel into a new bitmap of format 2498570 except those equal to the key, which
     * are left unwritten. The frame collection is then replaced by that single new frame.
     */
    private void applyTransparentColor(ArgbColor backColor, boolean transparent) {
        RasterImage bmp = new RasterImage(getWidth(), getHeight(), 2498570);

        BufferedImage sourceImage = getBufferedImage();
        BufferedImage destImage = bmp.getBufferedImage();

        int lMaxX = sourceImage.getWidth() + sourceImage.getMinX();
        int lMaxY = sourceImage.getHeight() + sourceImage.getMinY();

        int rgb = 0;
        for (int ly = sourceImage.getMinY(); ly < lMaxY; ly++) {
            for (int lx = sourceImage.getMinX(); lx < lMaxX; lx++) {

                rgb = sourceImage.getRGB(lx, ly);

                // For formats without alpha, alpha is forced to 0xff before the comparison, so the
                // key must be opaque to match. For example, green 0x00ff00 becomes 0xff00ff00 and
                // matches only that exact key.
                if (!ImageBase.isAlphaPixelFormat(getPixelFormat()))
                    rgb |= 0xFF000000;

                // pixels of the key color stay transparent in the new image
                if (rgb != backColor.toArgb() || (backColor.getAlpha() == 0 && !transparent))
                    destImage.setRGB(lx, ly, rgb);
            }
        }

        super.setFrames(new FrameCollection(bmp.getFrame()));
    }

    private boolean isLocked() {
        return bitmapLock.isLocked();
    }

    /** Same as unlockBits. */
    public void unlock(BitmapData data) {
        unlockBits(data);
    }

    /** Same as unlockBits. */
    public void unlockPixels(BitmapData data) {
        unlockBits(data);
    }

    /** The horizontal resolution in dots per inch. */
    public float getHorizontalDpi() {
        return getHorizontalResolution();
    }

    /** The vertical resolution in dots per inch. */
    public float getVerticalDpi() {
        return getVerticalResolution();
    }

    /** Same as getHorizontalDpi. */
    public float getDpiX() {
        return getHorizontalResolution();
    }

    /** Same as getVerticalDpi. */
    public float getDpiY() {
        return getVerticalResolution();
    }

    /**
     * Hands the BitmapData back to the shared locker, which lifts the lock that getPixel, setPixel
     * and lockPixels check.
     */
    public synchronized void unlockBits(BitmapData imageExporterContext) {
        bitmapLock.unlock(imageExporterContext);
    }

    /** Releases a region taken with lockPixels, as unlockBits. */
    public synchronized void unlockPixels(com.aspose.page.internal.imaging.BitmapLock data) {
        // The lock object must be a BitmapData, or the cast throws ClassCastException.
        unlockBits((BitmapData) data);
    }

    /**
     * Throughout this class the pixel data is the current frame's image cast to BufferedImage.
     */
    public BufferedImage getBufferedImage() {
        return (BufferedImage) getFrame().getImage();
    }

    /**
     * Returns null for a null array. Each element is rebuilt from copyData(null), which gives a
     * new raster holding the same pixels, with the original color model and premultiplied flag.
     * Any element that is not a BufferedImage throws ArgumentNullException.
     */
    @Override
    protected Image[] copyFrames(Image[] src) {
        if (src == null)
            return null;

        Image[] dst = new Image[src.length];
        for (int i = 0; i < dst.length; i++) {
            Image orig = src[i];
            BufferedImage typedOriginal = (orig instanceof BufferedImage) ? (BufferedImage) orig : null;
            if (typedOriginal == null)
                throw new ArgumentNullException("src", StringFormatter.format("Unsupported image type '{0}'", new Object[]{orig.toString()}));

            dst[i] = new BufferedImage(
                    typedOriginal.getColorModel(),
                    typedOriginal.copyData(null),
                    typedOriginal.isAlphaPremultiplied(),
                    null);
        }

        return dst;
    }

    /**
     * Indexed and CMYK models are decided first. After that, a stored format wider than 32 bits,
     * or one of the two formats listed below, takes precedence over the format worked out from the
     * BufferedImage type and depth. A custom type is then resolved from the color model's
     * components.
     */
    @Override
    protected int detectPixelFormat() {
        BufferedImage image = (BufferedImage) getFrame().getImage();

        int depth = image.getColorModel().getPixelSize();

        if (image.getColorModel() instanceof IndexColorModel) {
            // PNG palettes under 8 bits only have their depth raised to 8 and continue to
            // toPixelFormat. TIFF uses the decoder's bits per sample, and other raw formats map a
            // depth of 8 to the 8-bit indexed code.
            if (getRawFormat().equals(ImageFormat.getPng()) && depth < 8)
                depth = 8;
            else if (getRawFormat().equals(ImageFormat.getTiff())) {
                ImageFrame frame = getFrame();
                // A TIFF whose bits per sample is not 1, 4 or 8 falls through to the general
                // mapping below.
                if (frame.getSource() instanceof TiffDecoder) {
                    int uncompressedBitsPerPixel = ((TiffDecoder) frame.getSource()).getImageInfo().getBitsPerSample();
                    if (uncompressedBitsPerPixel == 1)
                        return 196865;
                    if (uncompressedBitsPerPixel == 4)
                        return 197634;
                    if (uncompressedBitsPerPixel == 8)
                        return 198659;
                }
            } else if (depth == 8) {
                return 198659;
            }
        }

        ColorSpace cs = image.getColorModel().getColorSpace();
        if (cs instanceof CmykColorSpace) {
            return 8207;
        }

        // The result is compared with BufferedImage.TYPE_CUSTOM (0), which is also the field's
        // undefined default.
        int result = toPixelFormat(getBufferedImage().getType(), depth);

        int originalFormat = getStoredFormat();

        // formats wider than 32 bits are kept as stored
        if (getPixelFormatSize(originalFormat) > 32)
            return originalFormat;

        // These stored formats are returned as they are, matching the special reads in getPixel.
        if (originalFormat == 397319
                || originalFormat == 139273)
            return originalFormat;

        // For example, a custom sRGB model with 4 components of 8 bits that is not premultiplied
        // gives 2498570. With 3 components of 16 bits it gives 1060876.
        if (result == BufferedImage.TYPE_CUSTOM) {
            if (getRawFormat().equals(ImageFormat.getTiff()))
                return 2498570;
            if (image.getColorModel().getColorSpace().isCS_sRGB()) {
                int[] bpc = image.getColorModel().getComponentSize();
                if (image.getColorModel().getNumComponents() == 3) {
                    return bpc[0] == 16 ? 1060876 : 137224;
                } else if (image.getColorModel().getNumComponents() == 4) {
                    return bpc[0] == 16
                            ? (image.getColorModel().isAlphaPremultiplied() ? 1851406 : 3424269)
                            : (image.getColorModel().isAlphaPremultiplied() ? 925707 : 2498570);
                }
            } else if (ColorSpace.TYPE_GRAY == image.getColorModel().getColorSpace().getType()
                    && 16 == image.getColorModel().getPixelSize()
                    && 2 == image.getColorModel().getNumComponents()) {
                return 1052676;
            }
        }

        return result;
    }

    /**
     * Images read from a stream report the collection's original pixel format. All others report
     * the pixelFormat field, which is 0 unless the format constructor set it.
     */
    private int getStoredFormat() {
        FrameCollection frames = getFrames();

        if (frames instanceof StreamFrameCollection)
            return ((StreamFrameCollection) frames).getOriginalPixelFormat();
        return pixelFormat;
    }

    /**
     * Returns null for null. Otherwise it returns the current frame's image, not a new bitmap.
     */
    public static BufferedImage toBufferedImage(RasterImage value) {
        if (value == null)
            return null;

        return value.getBufferedImage();
    }

    /**
     * Returns null for null. The wrapped image is tagged with the Bmp raw format, not MemoryBmp.
     */
    public static RasterImage fromBufferedImage(BufferedImage value) {
        if (value == null)
            return null;

        return new RasterImage(value, ImageFormat.getBmp());
    }
}
