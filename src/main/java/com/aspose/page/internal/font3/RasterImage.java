/*
 * Wraps a geometry2 raster and lets callers build it from a size, encoded bytes, a stream or a
 * texture brush, then edit it, adjust its colours, extract its pixels and save it as GIF, JPEG,
 * PNG, BMP or TIFF. toGrayscale, applyColorAdjustment, applyPixelMask, normalizeResolution and
 * convertTo32Bit can swap in a new raster and dispose the old one, so nativeImage is owned by the
 * instance and a reference taken from getNativeImage may go stale after those calls. The
 * defaultResolution flag, set when ImageUtils reports vector input, makes the resolution getters
 * report 96. Before any save, normalizeResolution turns that flag into a real 96-dpi copy. When
 * Licensing.getStatus() is non-zero, PNG output is re-streamed to add a pHYs chunk, and the static
 * BMP helpers redraw 16-bit BMP data.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.Color;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.ImageData;
import com.aspose.page.internal.codec2.BinaryDocument;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.geometry2.Bounds;
import com.aspose.page.internal.geometry2.ImageBase;
import com.aspose.page.internal.geometry2.ImageHandle;
import com.aspose.page.internal.geometry2.SeekPoint;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.hashing.Checksum;
import com.aspose.page.internal.imaging.BitmapData;
import com.aspose.page.internal.imaging.ColorMatrix;
import com.aspose.page.internal.imaging.ColorTransform;
import com.aspose.page.internal.imaging.EncoderParameter;
import com.aspose.page.internal.imaging.EncoderParameterKind;
import com.aspose.page.internal.imaging.EncoderParameters;
import com.aspose.page.internal.imaging.ImageEncoder;
import com.aspose.page.internal.imaging.ImageFormat;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.io.StreamFactory;
import com.aspose.page.internal.rendering.CodecRegistry;
import com.aspose.page.internal.rendering.ColorAdjustment;
import com.aspose.page.internal.imageinfo.ImageUtils;
import com.aspose.page.internal.rendering.PixelMask;
import com.aspose.page.internal.rendering.RasterEncoder;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.IntPtr;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.NumberConverter;
import com.aspose.page.internal.runtime.ObjectDisposer;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.conversion.CastHelper;

/**
 * dispose and close release the wrapped raster at most once. Every getter dereferences
 * nativeImage, so none of them can be used after dispose or releaseImage.
 */
public class RasterImage implements Disposable
{
    /**
     * Set by disposeOnce so that a second dispose or close returns at once instead of releasing
     * again.
     */
    boolean disposed = false;
    
    /**
     * The raster that every pixel, save and adjustment method works on. Several methods replace it
     * and dispose the previous one.
     */
    private com.aspose.page.internal.geometry2.RasterImage nativeImage;
    /**
     * Holds getFormatCode of the raw format taken in setImage, for example 5 for a PNG source, not
     * a getPixelFormatCategory value. It is not recomputed when later methods swap nativeImage.
     */
    private int pixelCategory;
    /**
     * True when ImageUtils reported the source as vector. It stays true until normalizeResolution
     * bakes 96 dpi into a copy.
     */
    private boolean defaultResolution;
    
    /**
     * Used by buildPhysChunk to turn dots per inch into pixels per metre: 96 / 0.0254 = 3779.53,
     * which rounds to 3780.
     */
    private final static double METERS_PER_INCH = 0.0254;
    private final static int MODE_SINGLE                    = 0x0001;
    private final static int MODE_DOUBLE                    = 0x0002;
    private final static int MODE_QUAD                      = 0x0004;
    /**
     * Rasters in this pixel format are copied when read from a stream, and convertTo32Bit converts
     * them before a JPEG save.
     */
    private final static int FORMAT_INDEXED_PREMUL = 0x200f;
    
    /**
     * Delegates with 96 × 96 dpi, which in turn uses the 32bpp ARGB format of the next
     * constructor.
     */
    public RasterImage(int width, int height) {
        this(width, height, 96, 96);
    }
    
    public RasterImage(int width, int height, float xdpi, float ydpi) {
        // 32bpp ARGB
        this(width, height, xdpi, ydpi, 2498570);
    }
    
    public RasterImage(int width, int height, float xdpi, float ydpi,
        int format) {
        
        // getPixelFormatCategory throws ExceptionBase for codes outside its table, so an unknown
        // format fails here before any raster is allocated.
        if (getPixelFormatCategory(format) == 1) {
            // No indexed formats are supported for new empty images
            format = 2498570;
        }
        
        com.aspose.page.internal.geometry2.RasterImage raster =
            new com.aspose.page.internal.geometry2.RasterImage(width, height, format);
        // The resolution must be on the raster before setImage, because later copies such as crop
        // and resample read it back through the getters.
        raster.setResolution(xdpi, ydpi);
        this.setImage(raster);
    }
    
    /**
     * The temporary ByteStream is disposed in finally, also when decoding throws.
     */
    public RasterImage(byte[] data) {
        ByteStream stream = new ByteStream(data);
        try {
            readStream(stream);
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }
    
    public RasterImage(ImageBase image) {
        // The raster is taken as is, so defaultResolution stays false and the getters report the
        // raster's own dpi.
        this.setImage(CastHelper.cast(image, com.aspose.page.internal.geometry2.RasterImage.class));
    }
    
    public RasterImage(BaseStream stream) {
        readStream(stream);
    }
    
    /**
     * Decodes the stream, keeps the raster, and then asks ImageUtils whether the same stream holds
     * vector data to decide on the 96-dpi override.
     */
    private void readStream(BaseStream stream) {
        com.aspose.page.internal.geometry2.RasterImage raster =
            new com.aspose.page.internal.geometry2.RasterImage(stream);
        // A raster in this format is replaced by a raster built from it through the copy
        // constructor. The decoded original is then disposed so that only the copy is kept.
        if (raster.getPixelFormat() == FORMAT_INDEXED_PREMUL) {
            this.setImage(new com.aspose.page.internal.geometry2.RasterImage(raster));
            raster.dispose();
        } else {
            this.setImage(raster);
        }
        
        defaultResolution = ImageUtils.readStreamImageInfo(stream).isVector();
    }
    
    public RasterImage(TextureBrush image) {
        this(image, true);
    }
    
    /**
     * strict is forwarded to ImageLoader.load. Any brush whose getKind() is not 2 is rejected with
     * ArgumentException before loading.
     */
    public RasterImage(TextureBrush image, boolean strict) {
        // 2 is the texture brush kind
        if (image.getKind() != 2) {
            throw new ArgumentException("Texture brush is expected.");
        }
        
        // The handle is disposed in finally, but the raster it returned has already been stored as
        // nativeImage.
        ImageHandle handle = (ImageHandle) ImageLoader.load(image, strict);
        
        try {
            this.setImage((com.aspose.page.internal.geometry2.RasterImage) handle.getImage());
            // The override is on if either ImageUtils check on the brush data reports vector
            // content.
            defaultResolution =
                ImageUtils.readImageInfo(image.getData()).isVector() ||
                    ImageUtils.isVectorImage(image.getData());
        }
        finally {
            if (handle != null)
                handle.dispose();
        }
    }
    
    private RasterImage(com.aspose.page.internal.geometry2.RasterImage raster) {
        this.setImage(raster);
    }
    
    /**
     * The raster is wrapped directly, and data is used only for the vector checks that set
     * defaultResolution.
     */
    public RasterImage(com.aspose.page.internal.geometry2.RasterImage raster, byte[] data) {
        this.setImage(raster);
        this.defaultResolution =
            ImageUtils.readImageInfo(data).isVector() ||
                ImageUtils.isVectorImage(data);
    }
    
    /**
     * This is the only place where pixelCategory is assigned, so it reflects the raster passed to
     * a constructor.
     */
    private void setImage(com.aspose.page.internal.geometry2.RasterImage nativeImage) {
        this.nativeImage = nativeImage;
        this.pixelCategory = getFormatCode(this.nativeImage.getRawFormat());
    }
    
    @Override
    public void dispose() {
        disposeOnce(true);
        ObjectDisposer.suppressFinalize(this);
    }

    /** Same as dispose. */
    public void close() {
        dispose();
    }
    
    /**
     * The disposing argument does not change the behaviour. Only the disposed flag decides whether
     * releaseImage runs.
     */
    protected void disposeOnce(boolean disposing) {

        if (disposed) {
            return;
        }
        
        releaseImage();

        disposed = true;
    }
    
    /**
     * Public and independent of the disposed flag. Nulling the field makes a repeated call, or a
     * later dispose, skip the native dispose.
     */
    public void releaseImage() {
        if (this.nativeImage != null) {
            this.nativeImage.dispose();
            this.nativeImage = null;
        }
    }
    
    public int getWidth() {
        return this.nativeImage.getWidth();
    }
    
    public int getHeight() {
        return this.nativeImage.getHeight();
    }
    
    /**
     * Reports 96 while the vector override is on; otherwise it returns the raster's own dpi. The
     * vertical getter below follows the same rule.
     */
    public float getHorizontalResolution() {
        return this.defaultResolution ? 96f : this.nativeImage.getDpiX();
    }
    
    public float getVerticalResolution() {
        return this.defaultResolution ? 96f : this.nativeImage.getDpiY();
    }
    
    public int getPixelCategory() {
        return this.pixelCategory;
    }
    
    /**
     * Because normalizePixelFormat only returns formats of category 0 or 1, this returns only 0
     * (RGB) or 1 (indexed).
     */
    public int getColorSpaceType() {
        return getPixelFormatCategory(normalizePixelFormat(nativeImage.getPixelFormat()));
    }
    
    public com.aspose.page.internal.geometry2.RasterImage getNativeImage() {
        return this.nativeImage;
    }
    
    public void setPixel(int x, int y, Color color) {
        nativeImage.setPixel(x, y, color.copy().copy());
    }
    
    public int getPixelArgb(int x, int y) {
        return nativeImage.getPixel(x, y).toArgb();
    }
    
    /**
     * A drawing surface is opened on the argument's raster, and this image is drawn onto it with
     * interpolation mode 7. Pixels therefore flow from this into sourceImage, which is how crop,
     * resample and convertTo32Bit fill their new images.
     */
    public void copyRegionFrom(Bounds destinationRect, RasterImage sourceImage,
        Bounds sourceRect) {
        TextShaper g = TextShaper.fromImage(sourceImage.nativeImage);
        try {
            g.setInterpolationMode(7);
            g.draw(
                nativeImage,
                sourceRect.toRectangle(),
                destinationRect.toRectangle(),
                2
            );
        }
        finally {
            if (g != null)
                g.dispose();
        }
    }
    
    public RasterImage crop(Bounds rectangle) {
        // The new image keeps this image's pixel format and reported resolution.
        RasterImage resultImage = new RasterImage(
            rectangle.getWidth(),
            rectangle.getHeight(),
            this.getHorizontalResolution(),
            this.getVerticalResolution(),
            nativeImage.getPixelFormat());
        
        // For a rectangle (10, 20, 50, 30), the result is 50 × 30, and draw receives the result
        // bounds (0, 0, 50, 30) as the source rectangle and (10, 20, 50, 30) as the destination
        // rectangle.
        copyRegionFrom(
            rectangle,
            resultImage,
            resultImage.getBounds());
        
        return resultImage;
    }
    
    /**
     * Draws the whole of this image across the full bounds of a new width × height image with the
     * given resolution and the same pixel format.
     */
    public RasterImage resample(int width, int height, float xRes, float yRes) {
        RasterImage out = new RasterImage(
            width,
            height,
            xRes,
            yRes,
            nativeImage.getPixelFormat());
        
        copyRegionFrom(
            getBounds(),
            out,
            out.getBounds());
        return out;
    }
    
    public Bounds getBounds() {
        return new Bounds(0, 0, nativeImage.getWidth(), nativeImage.getHeight());
    }
    
    /**
     * The file stream is disposed in finally, also when the format code makes saveToStream throw.
     */
    public void saveToFile(String fileName, int format) {
        FileStream stream = StreamFactory.openFile(fileName);
        try {
            saveToStream(stream, format);
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }
    
    /**
     * Codes match getFormatCode, and 1, 7 and any other value throw. JPEG uses quality 80, and
     * TIFF passes 5 to the writer.
     */
    public void saveToStream(BaseStream stream, int format) {
        switch (format) {
            case 2: // GIF
                // Every save path calls normalizeResolution first, so vector-sourced images are
                // written at 96 dpi rather than the raster's own value.
                normalizeResolution();
                nativeImage.save(stream, CodecRegistry.getEncoder(ImageFormat.getGif()), null);
                break;
            case 4: // JPEG
                saveBitmap(stream, 80);
                break;
            case 5: // PNG
                saveInDefaultFormat(stream);
                break;
            case 6: // BMP
                saveAsStream(stream);
                break;
            case 8: // TIFF
                saveWithQuality(stream, 5);
                break;
            default:
                throw new ExceptionBase("Cannot save in this image format.");
        }
    }
    
    /**
     * Before JPEG encoding, the resolution is normalised and a raster in FORMAT_INDEXED_PREMUL is
     * converted by convertTo32Bit.
     */
    public void saveBitmap(BaseStream stream, int jpegQuality) {
        normalizeResolution();
        
        if (nativeImage.getPixelFormat() == FORMAT_INDEXED_PREMUL) {
            convertTo32Bit();
        }
        
        writeWithFallback(nativeImage, stream, jpegQuality);
    }
    
    public void saveInDefaultFormat(BaseStream stream) {
        normalizeResolution();
        // At status 0 the PNG is written straight to the stream. At any other status it is encoded
        // into memory first, so that writePngWithDpi can add a pHYs chunk with the reported
        // resolution.
        if (Licensing.getStatus() == 0) {
            writeDefault(nativeImage, stream);
        } else {
            ByteStream ms = new ByteStream();
            {
                writeDefault(nativeImage, ms);
                writePngWithDpi(ms, stream,
                    this.getHorizontalResolution(),
                    this.getVerticalResolution());
            }
        }
    }
    
    public void saveAsStream(BaseStream stream) {
        normalizeResolution();
        writeStandard(nativeImage, stream);
    }
    
    /**
     * quality is passed to RasterWriter.write together with false. The writer is disposed in
     * finally even if writing throws.
     */
    public void saveWithQuality(BaseStream stream, int quality) {
        normalizeResolution();
        
        RasterWriter imageWriter = new RasterWriter();
        try {
            imageWriter.write(nativeImage, stream, quality, false);
        }
        finally {
            if (imageWriter != null)
                imageWriter.dispose();
        }
    }
    
    /**
     * Sets one QUALITY encoder parameter and saves with the JPEG encoder, retrying once on
     * failure.
     */
    private static void writeWithFallback(ImageBase raster,
        BaseStream stream, int quality) {
        ImageEncoder codec = CodecRegistry.getEncoder(ImageFormat.getJpeg());
        EncoderParameters encParams = new EncoderParameters();
        encParams.getParameters()[0] = new EncoderParameter(
            EncoderParameterKind.QUALITY,
            quality); // Quality-level
        
        try {
            // If this save throws, the stream is rewound to position 0 and the retry writes from
            // the start, so the stream is expected to begin at 0. A failure in the retry
            // propagates to the caller.
            raster.save(stream, codec, encParams);
        } catch (Exception ex) {
            // Retry with a copy of the image.
            stream.setPosition(0L);
            
            com.aspose.page.internal.geometry2.RasterImage newRaster =
                new com.aspose.page.internal.geometry2.RasterImage(raster);
            try {
                newRaster.save(stream, codec, encParams);
            }
            finally {
                if (newRaster != null)
                    newRaster.dispose();
            }
        }
    }
    
    private static void writeDefault(ImageBase image, BaseStream stream) {
        ImageEncoder enc = CodecRegistry.getEncoder(ImageFormat.getPng());
        image.save(stream, enc, null);
    }
    
    private static void writeStandard(ImageBase image, BaseStream stream) {
        ImageEncoder enc = CodecRegistry.getEncoder(ImageFormat.getBmp());
        image.save(stream, enc, null);
    }
    
    /**
     * Replaces a vector-flagged raster with a pixel copy set to 96 × 96 dpi and disposes the old
     * raster. Clearing the flag afterwards makes later calls do nothing and lets the getters
     * return the raster's real 96.
     */
    private void normalizeResolution() {
        if (this.defaultResolution) {
            // copyPixelData does not carry over the source resolution, so the explicit
            // setResolution on the next line is what fixes the dpi.
            com.aspose.page.internal.geometry2.RasterImage newImage = copyPixelData(nativeImage);
            newImage.setResolution(96.0F, 96.0F);
            nativeImage.dispose();
            nativeImage = newImage;
            
            this.defaultResolution = false;
        }
    }
    
    /**
     * Unless Licensing.getStatus() is 0, a 16-bit BMP is re-rendered onto a copy of itself and
     * returned as new BMP bytes. Any other input, including null or empty arrays, comes back
     * unchanged.
     */
    public static byte[] extractBmpPayload(byte[] input) {
        if (Licensing.getStatus() == 0) {
            return input;
        }
        if (input == null || input.length == 0) {
            return input;
        }
        
        final long attributes = 12;
        
        // The first two bytes must be the BMP signature 'B' 'M', otherwise the input is returned
        // as is.
        boolean isBmp = input[0] == 0x42; // 'B'
        isBmp = isBmp && input[1] == 0x4D; // 'M'
        if (!isBmp) {
            return input;
        }
        
        // Offset 10 of a BMP file header holds the offset of the pixel data. That value later
        // selects the redraw case.
        long dataOffset = ByteReader.readInt32(input, 10);
        // Reads the bit-count field. Its position is chosen from the header-size field at offset
        // 14: offset 24 when that read equals 12, otherwise offset 28.
        final long bitmapInfoOffset = ByteReader.readInt32(input,
                ByteReader.readInt64(input, 14) == attributes ? 24 : 28);
        
        final long bitCount = 16;
        // Only a bit count of 16 is processed. For example, a 24-bit BMP is returned untouched.
        if (bitmapInfoOffset != bitCount) {
            return input;
        }
        
        byte[] result = null;
        
        ByteStream ms1 = new ByteStream(input);
        ImageBase image = ImageBase.load(ms1);
        try {
            // The clone is the drawing target and the output, while the loaded image is only drawn
            // from. All three resources are disposed in nested finally blocks.
            ImageBase imageClone = image.copy();
            try {
                TextShaper parser = ImageUtils.createRasterizer(imageClone);
                try {
                    image.skip(6);
                    
                    // Redraw depending on the pixel data offset.
                    switch ((int) dataOffset) {
                        // For a 100-pixel-wide image, the first draw is at (-94, -1) and the
                        // second at (6, 0).
                        case 0x36:
                            parser.drawImage(image,
                                new SeekPoint(-(image.getWidth() - 6), -1));
                            parser.drawImage(image,
                                new SeekPoint(6, 0));
                            break;
                        case 0x42:
                            // At this data offset, the image is drawn once at the default point
                            // without shifting.
                            parser.drawImage(image, SeekPoint.DEFAULT.copy());
                            break;
                        case 0x46:
                            // For a 100-pixel-wide image, the draws are at (92, 1) and then (-8,
                            // 0).
                            parser.drawImage(image,
                                new SeekPoint(image.getWidth() - 8, 1));
                            parser.drawImage(image,
                                new SeekPoint(-8, 0));
                            break;
                        // Other data offsets draw nothing, so the clone is re-encoded unchanged.
                        default:
                            break;
                    }
                    
                    ByteStream outputStream = new ByteStream();
                    {
                        // The clone is always written as BMP through writeStandard, whatever the
                        // redraw case.
                        writeStandard(imageClone, outputStream);
                        result = outputStream.toArray();
                    }
                }
                finally {
                    if (parser != null)
                        parser.dispose();
                }
            }
            finally {
                if (imageClone != null)
                    imageClone.dispose();
            }
        }
        finally {
            if (image != null)
                image.dispose();
        }
        return result;
    }
    
    /**
     * Follows the same rules as extractBmpPayload but reads from a stream. It returns the original
     * stream when nothing applies, or a new BinaryDocument holding the re-encoded BMP that the
     * caller then owns.
     */
    public static BaseStream extractBmpStream(BaseStream inputStream) {
        if (Licensing.getStatus() == 0) {
            return inputStream;
        }
        if (inputStream == null || inputStream.getLength() == 0) {
            return inputStream;
        }
        
        final long attributes = 12;
        
        // Only the first 32 bytes are inspected, and the position is restored so that
        // ImageBase.load below starts reading where the caller left the stream.
        long oldPosition = inputStream.getPosition();
        // 32 bytes reach the end of the bit-count field at offset 28 for either header layout.
        byte[] buffer = new byte[32];
        inputStream.read(buffer, 0, buffer.length);
        inputStream.setPosition(oldPosition);
        
        boolean isBmp = buffer.length > 0 && buffer[0] == 0x42; // 'B'
        isBmp = isBmp && buffer[1] == 0x4D; // 'M'
        if (!isBmp) {
            return inputStream;
        }
        
        long dataOffset = ByteReader.readInt32(buffer, 10);
        final long bitmapInfoOffset = ByteReader.readInt32(buffer,
                ByteReader.readInt64(buffer, 14) == attributes ? 24 : 28);
        
        final long bitCount = 16;
        if (bitmapInfoOffset != bitCount) {
            return inputStream;
        }
        
        BaseStream result = null;
        
        // The image is loaded from the caller's stream at its original position, and the stream is
        // not closed here.
        ImageBase image = ImageBase.load(inputStream);
        try {
            ImageBase imageClone = image.copy();
            try {
                TextShaper parser = ImageUtils.createRasterizer(imageClone);
                try {
                    image.skip(6);
                    
                    // Redraw depending on the pixel data offset.
                    switch ((int) dataOffset) {
                        case 0x36:
                            parser.drawImage(image,
                                new SeekPoint(-(image.getWidth() - 6), -1));
                            parser.drawImage(image,
                                new SeekPoint(6, 0));
                            break;
                        case 0x42:
                            parser.drawImage(image, SeekPoint.DEFAULT.copy());
                            break;
                        case 0x46:
                            parser.drawImage(image,
                                new SeekPoint(image.getWidth() - 8, 1));
                            parser.drawImage(image,
                                new SeekPoint(-8, 0));
                            break;
                        default:
                            break;
                    }
                    
                    // The BinaryDocument is handed back without being disposed, unlike the image,
                    // clone and rasterizer.
                    BinaryDocument outputStream = new BinaryDocument();
                    {
                        writeStandard(imageClone, outputStream);
                        result = outputStream;
                    }
                }
                finally {
                    if (parser != null)
                        parser.dispose();
                }
            }
            finally {
                if (imageClone != null)
                    imageClone.dispose();
            }
        }
        finally {
            if (image != null)
                image.dispose();
        }
        return result;
    }
    
    public Color[] getPaletteColors() {
        // Each palette entry is copied into a Color, so the returned array does not share entries
        // with the raster's palette.
        ArgbColor[] argbs = nativeImage.getPalette().getEntries();
        Color[] result = new Color[argbs.length];
        for (int i = 0; i < argbs.length; i++) {
            result[i] = Color.fromArgb(argbs[i].copy());
        }
        return result;
    }
    
    /**
     * With compress set, the whole raster is encoded by RasterEncoder and returned with no alpha.
     * Otherwise the pixels are locked in the normalised format and split into RGB or index data
     * plus alpha.
     */
    public ImageData toPixelData(boolean compress, boolean handleAlpha) {
        if (compress) {
            byte[] data = new RasterEncoder().encode(this.nativeImage);
            return new ImageData(data, null, false, 2, 1);
        }
        
        BitmapData bd = null;
        try {
            // Normalising first means the locked data is in one of the layouts that toPixelDataRgb
            // or toPixelDataIndexed can read.
            int format = normalizePixelFormat(nativeImage.getPixelFormat());
            // 1: read-only lock
            bd = nativeImage.lockPixels(
                new Bounds(0, 0, nativeImage.getWidth(), nativeImage.getHeight()),
                1,
                format);
            
            // Only categories 0 and 1 can occur here because of the normalisation, so the
            // gray-scale and unknown branches are never reached from this method.
            switch (getPixelFormatCategory(format)) {
                case 0:
                    return toPixelDataRgb(bd, handleAlpha);
                case 1:
                    // Bit 1 of the palette flags decides whether an alpha buffer is allocated for
                    // indexed data.
                    return toPixelDataIndexed(bd, (nativeImage.getPalette().getFlags() & 1) == 1);
                case 2:
                    throw new ExceptionBase("Have not seen any gray scale images yet.");
                default:
                    throw new ExceptionBase("Unknown color space.");
            }
        }
        finally {
            // The helpers copy the bytes into new arrays before returning, so unlocking in finally
            // does not affect the returned ImageData.
            if (bd != null)
                nativeImage.unlockBits(bd);
        }
    }
    
    // Maps a pixel format to one whose data can be read directly.
    private static int normalizePixelFormat(int format) {
        // Every format outside the listed cases falls back to 2498570, the 32bpp ARGB code named
        // in the constructor. For example, 1052676 (category 2 in getPixelFormatCategory) becomes
        // 137224.
        switch (format) {
            case 135173:
            case 135174:
            case 1060876:
                return 137224;
            case 137224:
            case 139273:
            case 196865:
            case 197634:
            case 198659:
            case 925707:
            case 2498570:
                return format;
            case 1052676:
                return 137224;
            default:
                return 2498570;
        }
    }
    
    // 0: RGB, 1: indexed, 2: gray scale.
    private static int getPixelFormatCategory(int format) {
        // Any format outside these lists throws ExceptionBase, which also stops the constructor,
        // copyPixelData and replaceColor for such formats.
        switch (format) {
            case 135173:
            case 135174:
            case 137224:
            case 139273:
            case 397319:
            case 925707:
            case 1060876:
            case 1851406:
            case 2498570:
            case 3424269:
                return 0;
            case 196865:
            case 197634:
            case 198659:
                return 1;
            case 1052676:
                return 2;
            default:
                throw new ExceptionBase("Unknown pixel format.");
        }
    }
    
    /**
     * Turns locked 24- or 32-bit rows into packed RGB and a separate alpha plane. It also records
     * whether any pixel is non-black and whether any is not fully opaque.
     */
    private static ImageData toPixelDataRgb(BitmapData bd, boolean handleAlpha) {
        switch (bd.getPixelFormat()) {
            case 137224:
            case 139273:
            case 925707:
            case 2498570:
                break;
            default:
                throw new ExceptionBase(
                    "Cannot parse this pixel format.");
        }
        
        // Rows are walked forward by stride from offset 0, which only works for a non-negative
        // stride.
        if (bd.getStride() < 0) {
            throw new ExceptionBase(
                "A bitmap has a negative stride and this is not yet supported.");
        }
        
        // Three bytes per pixel with no row padding. A 10 × 2 image gives 60 bytes.
        byte[] rgbData = new byte[bd.getWidth() * bd.getHeight() * 3];
        
        // 0x40000 marks pixel formats with an alpha channel
        boolean storeAlpha = (bd.getPixelFormat() & 0x40000) != 0;
        // Alpha is allocated only for formats flagged with 0x40000, with one byte per pixel.
        // Otherwise it is an empty array.
        byte[] alphaData =
            new byte[storeAlpha ? bd.getWidth() * bd.getHeight() : 0];
        
        boolean hasAlpha = false;
        boolean hasRgb = false;
        
        int rgbPos = 0;
        int alphaPos = 0;
        
        // One row of stride bytes is copied into buf per iteration, so any padding at the end of
        // the row is never read as pixels.
        byte[] buf = new byte[bd.getStride()];
        int rowOffset = 0;
        byte[] imageData = bd.getBytes();
        // This format has four bytes per pixel without stored alpha, so the fourth byte is
        // skipped. The other formats without alpha are read as three bytes per pixel.
        boolean quadFormat = bd.getPixelFormat() == 139273;
        for (int y = 0; y < bd.getHeight(); y++) {
            System.arraycopy(imageData, rowOffset, buf, 0, buf.length);
            int bufPos = 0;
            for (int x = 0; x < bd.getWidth(); x++) {
                // The locked bytes are in blue, green, red order and are stored into rgbData as
                // red, green, blue.
                byte b = buf[bufPos++];
                byte g = buf[bufPos++];
                byte r = buf[bufPos++];
                rgbData[rgbPos + 2] = b;
                rgbData[rgbPos + 1] = g;
                rgbData[rgbPos] = r;
                rgbPos += 3;
                
                // hasRgb becomes true as soon as any channel of any pixel is non-zero. An
                // all-black image keeps it false.
                if ((r & 0xff) > 0 || (g & 0xff) > 0 || (b & 0xff) > 0) {
                    hasRgb = true;
                }
                
                // Any alpha below 255 marks the image as having real transparency.
                if (storeAlpha) {
                    byte a = buf[bufPos++];
                    if ((a & 0xff) < 255) {
                        hasAlpha = true;
                    }
                    alphaData[alphaPos++] = a;
                } else {
                    if (quadFormat) {
                        bufPos++;
                    }
                }
            }
            
            rowOffset += bd.getStride();
        }
        
        // For an all-black image with transparency, each alpha byte becomes its inverse in all
        // three channels. For example, alpha 0x40 gives grey 0xBF, and alpha 0 gives white.
        if (handleAlpha && hasAlpha && !hasRgb) {
            // Only the alpha channel carries information: write the inverted
            // alpha as grey into the RGB channels and drop the alpha data.
            for (int i = 0; i < alphaData.length; i++) {
                byte value = (byte)((alphaData[i] & 0xff) ^ 0xff);
                
                rgbData[i * 3] = value;
                rgbData[i * 3 + 1] = value;
                rgbData[i * 3 + 2] = value;
            }
            
            alphaData = CommonUtils.EMPTY_BYTES;
            hasAlpha = false;
        }
        
        // hasAlpha is false when the format had no alpha, when every pixel was opaque, or after
        // the grey conversion above.
        return new ImageData(rgbData, alphaData, hasAlpha,
            0,
            8);
    }
    
    /**
     * Copies 1-, 4- or 8-bit palette indexes row by row into a packed buffer. The bit depth comes
     * from the locked pixel format.
     */
    private static ImageData toPixelDataIndexed(BitmapData bitmapData,
        boolean hasAlpha) {
            int bpp;
            
            switch (bitmapData.getPixelFormat()) {
                case 196865:
                    bpp = 1;
                break;
                case 197634:
                    bpp = 4;
                break;
                case 198659:
                    bpp = 8;
                break;
                default:
                    throw new ExceptionBase(
                        "Cannot parse this pixel format.");
            }
            
            if (bitmapData.getStride() < 0) {
                throw new ExceptionBase(
                    "A bitmap has a negative stride and this is not yet supported.");
            }
            
            // Bytes per packed row are rounded up. Width 10 at 4 bpp gives 5 bytes, and width 10
            // at 1 bpp gives 1.25, which rounds up to 2.
            int length = (int)MathUtil.ceiling(
                ((float)bitmapData.getWidth()) * bpp / 8f);
            byte[] indexData = new byte[length * bitmapData.getHeight()];
            
            byte[] alphaData = new byte[hasAlpha ? bitmapData.getWidth()
                * bitmapData.getHeight() : 0];
            int i1 = 0;
            int j1 = 0;
            byte[] buf = bitmapData.getBytes();
            // Copy each row without the stride padding.
            for (int y = 0; y < bitmapData.getHeight(); y++) {
                // Only the first length bytes of each stride are copied, so the row padding is
                // dropped from indexData.
                System.arraycopy(buf, j1, indexData, i1, length);
                i1 += length;
                j1 += bitmapData.getStride();
            }
            
            return new ImageData(indexData, alphaData, false,
                1, bpp);
    }
    
    public static ImageBase openImage(BaseStream inputStream) {
        return ImageBase.load(inputStream);
    }
    
    /**
     * Chooses the encoder from the raster's raw format. JPEG sources are saved as JPEG with
     * quality 80, codes 1 and 2 throw NotImplementedException, and every other code, including BMP
     * (6) and TIFF (8), is saved through the PNG path.
     */
    public static void saveImage(ImageBase pngBrushImage, BaseStream outputStream) {
        com.aspose.page.internal.geometry2.RasterImage raster =
            CastHelper.cast(pngBrushImage, com.aspose.page.internal.geometry2.RasterImage.class);
        switch (getFormatCode(pngBrushImage.getRawFormat())) {
            case 1: // BMP
            case 2: // GIF
                throw new NotImplementedException();
            case 4: // JPEG
            {
                int jpegQuality = 80;
                // The wrapper is built with the private constructor, so defaultResolution is false
                // and normalizeResolution does not replace the raster.
                RasterImage snowWhiteImage = new RasterImage(raster);
                {
                    snowWhiteImage.saveBitmap(outputStream, jpegQuality);
                    // Clearing the field detaches the temporary wrapper, so the caller's raster
                    // stays with the caller. The same is done in the default branch.
                    snowWhiteImage.nativeImage = null;
                }
                break;
            }
            default: {
                RasterImage php = new RasterImage(raster);
                {
                    php.saveInDefaultFormat(outputStream);
                    php.nativeImage = null;
                }
            }
            break;
        }
    }
    
    /**
     * Rewinds the PNG in fromStream and copies it chunk by chunk to toStream, inserting a pHYs
     * chunk right before the first IDAT unless a pHYs chunk was already copied. An existing pHYs
     * therefore wins over the given dpi.
     */
    private static void writePngWithDpi(BaseStream fromStream,
        BaseStream toStream, double dpiX, double dpiY) {
        fromStream.setPosition(0L);
        
        StreamReader reader = new StreamReader(fromStream);
        StreamWriter writer = new StreamWriter(toStream);
        
        // First write the header.
        writer.write(reader.readBytes(8), 0, 8);
        
        long length;
        byte[] typeData;
        String type;
        byte[] data;
        long checksum;
        
        boolean isWritten = false;
        // The chunk body starts with the four type bytes, so the checksum is computed over the
        // type and data together, which is what the stored chunk checksum covers.
        byte[] png4Rp = buildPhysChunk(dpiX, dpiY);
        int png4RpChecksum = new Checksum().compute(png4Rp);
        
        // Copy all chunks; insert a pHYs chunk before the first IDAT unless one exists.
        do {
            // Each chunk is read as a length, four type bytes, length data bytes and a trailing
            // checksum, and then written back in the same order.
            length = reader.readUnsignedInt();
            typeData = reader.readBytes(4);
            data = reader.readBytes((int) length);
            checksum = reader.readUnsignedInt();
            
            type = CodePageEncoding.getAscii().getString(typeData);
            if ("pHYs".equals(type)) {
                isWritten = true;
            }
            
            if ("IDAT".equals(type) && !isWritten) {
                // Writes 9 as the length because the pHYs data holds two 4-byte values plus one
                // unit byte.
                writer.writeLong(0x9);
                writer.write(png4Rp, 0, png4Rp.length);
                writer.writeInt(png4RpChecksum);
                isWritten = true;
            }
            
            writer.writeLong(length);
            writer.write(typeData, 0, 4);
            writer.write(data, 0, (int) length);
            writer.writeLong(checksum);
        } while (!"IEND".equals(type));
        
        writer.flush();
    }
    
    /**
     * Builds the type bytes "pHYs" followed by the X and Y pixels per metre and the unit byte.
     */
    private static byte[] buildPhysChunk(double dpiX, double dpiY) {
        ByteStream stream = new ByteStream();
        try {
            StreamWriter writer = new StreamWriter(stream);
            writer.write(new byte[]{
                    (byte)'p', (byte)'H', (byte)'Y', (byte)'s'}, 0, 4);
            // dpi is converted to pixels per metre and rounded. For example, 300 dpi gives
            // 11811.02, which rounds to 11811.
            writer.writeInt(
                NumberConverter.toInt(
                Double.valueOf(MathUtil.round(dpiX / METERS_PER_INCH))));
            writer.writeInt(
                NumberConverter.toInt(
                Double.valueOf(MathUtil.round(dpiY / METERS_PER_INCH))));
            // Unit value 1 marks the two values as per-metre.
            writer.writeByte((byte)1);
            return stream.toArray();
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }
    
    /**
     * Draws the whole image into a new image in format 137224 with the same size and reported
     * resolution. The new raster then takes the place of the old one, and the old one is disposed.
     */
    private void convertTo32Bit() {
        RasterImage dst = new RasterImage(
            getWidth(),
            getHeight(),
            getHorizontalResolution(),
            getVerticalResolution(),
            137224);
        
        Bounds src = getBounds();
        copyRegionFrom(src, dst, src);
        nativeImage.dispose();
        nativeImage = dst.nativeImage;
        // Nulling the field of the temporary wrapper leaves the new raster owned only by this
        // instance.
        dst.nativeImage = null;
    }
    
    /**
     * Every colour weight in the desaturate matrix is 0.5, so each output channel is half the sum
     * of red, green and blue. For example, (100, 50, 30) becomes 90 in all three channels.
     */
    public void toGrayscale() {
        ColorTransform transform = new ColorTransform();
        try {
            transform.setMatrix(buildDesaturateMatrix());
            // applyColorMatrix disposes the raster it is given and returns a new one, so the field
            // must be reassigned to that result.
            this.nativeImage = applyColorMatrix(this.nativeImage, transform);
        }
        finally {
            if (transform != null)
                transform.dispose();
        }
    }
    
    /**
     * Builds a 32bpp ARGB mask image: pixels that pixelMask matches become fully transparent
     * black, and all others become white. The mask then replaces nativeImage.
     */
    public void applyPixelMask(PixelMask pixelMask) {
        ArgbColor backTo = ArgbColor.fromArgb(0, 0, 0, 0).copy();
        ArgbColor toScribla = ArgbColor.white().copy();
        RasterImage result = new RasterImage(getWidth(), getHeight(),
            getHorizontalResolution(), getVerticalResolution(),
            2498570);
        // Outer loop over x and inner loop over y, reading each source pixel through getPixel.
        for (int i = 0; i < nativeImage.getWidth(); i++) {
            for (int j = 0; j < nativeImage.getHeight(); j++) {
                Color color = Color
                    .fromArgb(nativeImage.getPixel(i, j).copy());
                result.nativeImage.setPixel(i, j,
                    pixelMask.matches(color) ? backTo : toScribla.copy());
            }
        }
        
        // The original raster is disposed and the mask raster is taken over. The temporary
        // wrapper's field is nulled so it no longer refers to the mask.
        nativeImage.dispose();
        nativeImage = result.nativeImage;
        result.nativeImage = null;
    }
    
    /**
     * Applies the colour mode and the gamma/contrast matrix in an order that depends on the mode.
     * Images over the ImageUtils pixel limit are left unchanged.
     */
    public void applyColorAdjustment(ColorAdjustment adjustment) {
        if (ImageUtils.exceedsPixelLimit(nativeImage.getWidth(),
            nativeImage.getHeight())) {
            return;
        }
        
        // Mode 2 (black and white) applies gamma and contrast first.
        boolean gammaCorrectionFirst = adjustment.getMode() == 2;
        
        // Each helper disposes its input when it produces a new raster, so the nested calls leave
        // only the final raster alive in nativeImage.
        if (gammaCorrectionFirst) {
            nativeImage = applyColorMode(
                applyGammaContrast(
                    nativeImage,
                    adjustment.getGamma(),
                    adjustment.getContrast()),
                adjustment.getMode());
        } else {
            nativeImage = applyGammaContrast(
                applyColorMode(
                    nativeImage,
                    adjustment.getMode()),
                adjustment.getGamma(),
                adjustment.getContrast());
        }
    }
    
    /**
     * Mode 0 returns the same raster. Modes 1 and 2 return a new raster through the grayscale
     * matrix, with mode 2 also setting the transform's alpha to 0.5. Any other mode throws.
     */
    private static com.aspose.page.internal.geometry2.RasterImage applyColorMode(
        com.aspose.page.internal.geometry2.RasterImage raster, int mode) {
        switch (mode) {
            case 1: {
                ColorTransform transform = new ColorTransform();
                transform.setMatrix(buildGrayscaleMatrix());
                try {
                    return applyColorMatrix(raster, transform);
                }
                finally {
                    transform.dispose();
                }
            }
            case 2: {
                ColorTransform transform = new ColorTransform();
                transform.setMatrix(buildGrayscaleMatrix());
                transform.setAlpha(0.5F);
                try {
                    return applyColorMatrix(raster, transform);
                }
                finally {
                    transform.dispose();
                }
            }
            case 0:
                return raster;
            default:
                throw new ExceptionBase("Unknown color mode.");
        }
    }
    
    private static com.aspose.page.internal.geometry2.RasterImage applyGammaContrast(
        com.aspose.page.internal.geometry2.RasterImage raster, float gamma, float contrast) {
        // When both values are at their defaults, the input raster is returned as is and is not
        // disposed.
        if (ColorAdjustment.isDefaultContrast(contrast) &&
            ColorAdjustment.isDefaultGamma(gamma)) {
            return raster;
        }
        
        ColorTransform transform = new ColorTransform();
        transform.setMatrix(buildContrastMatrix(gamma, contrast));
        
        try {
            return applyColorMatrix(raster, transform);
        }
        finally {
            transform.dispose();
        }
    }
    
    /**
     * Draws raster through transform into a new raster of the same size and dpi, then disposes the
     * input. Callers must use the returned raster and drop their reference to the old one.
     */
    private static com.aspose.page.internal.geometry2.RasterImage applyColorMatrix(
        com.aspose.page.internal.geometry2.RasterImage raster, ColorTransform transform) {
        // Built with only a width and height, so the pixel format is whatever this constructor
        // gives, not the source format.
        com.aspose.page.internal.geometry2.RasterImage newRaster = new com.aspose.page.internal.geometry2.RasterImage(
            raster.getWidth(), raster.getHeight());
        
        newRaster.setResolution(raster.getDpiX(), raster.getDpiY());
        TextShaper g = ImageUtils.createRasterizer(newRaster);
        try {
            g.blitTransformed(
                raster,
                new Bounds(0, 0, raster.getWidth(), raster.getHeight()),
                0, 0,
                raster.getWidth(), raster.getHeight(),
                2,
                transform);
        }
        finally {
            if (g != null)
                g.dispose();
        }
        
        raster.dispose();
        
        return newRaster;
    }
    
    /**
     * The colour diagonal is gammaVal and the colour entries of the last row are whiteVal. Alpha
     * passes through unchanged.
     */
    private static ColorMatrix buildContrastMatrix(float gamma, float contrast) {
        float gammaVal;
        // gamma below 0.5 doubles, so 0.25 gives 0.5. Values from 0.5 to 0.99 follow
        // 1.1·sin(π(gamma − 0.5)) + 1, so 0.5 gives 1 and 0.75 gives about 1.78. Anything above
        // 0.99 gives 500.
        if (gamma < 0.5f) {
            gammaVal = gamma * 2;
        } else {
            if (gamma > 0.99f) {
                gammaVal = 500f;
            } else {
                gammaVal =
                    MathUtil.min(1.1f * (float)MathUtil.sin(Math.PI *
                    (gamma - 0.5f)) + 1f, 500f);
            }
        }
        
        // With gammaVal 1, contrast 0.5 gives 1·(−0.5) + 0.5 = 0, and contrast 1 gives 1.
        float whiteVal = gammaVal * (contrast - 1f) + contrast;
        
        float[][] elements = new float[][] {
            new float[]{gammaVal       , 0             , 0             , 0,
                        0},
            new float[]{0              , gammaVal      , 0             , 0,
                        0},
            new float[]{0              , 0             , gammaVal      , 0,
                        0},
            new float[]{0              , 0             , 0             , 1,
                        0},
            new float[]{whiteVal       , whiteVal      , whiteVal      , 0,
                        1}
        };
        
        return new ColorMatrix(elements);
    }
    
    /**
     * The red, green and blue rows carry 0.30, 0.59 and 0.11 in each colour column, and the last
     * row holds 0.001 in every column, including alpha.
     */
    private static ColorMatrix buildGrayscaleMatrix() {
        float[][] colorMatrixElements = new float[][] {
            new float[]{0.30f, 0.30f, 0.30f, 0, 0},
            new float[]{0.59f, 0.59f, 0.59f, 0, 0},
            new float[]{0.11f, 0.11f, 0.11f, 0, 0},
            new float[]{   0f  , 0f , 0f, 1, 0},
            new float[]{0.001f, 0.001f, 0.001f, 0.001f, 0.001f}
        };
        
        return new ColorMatrix(colorMatrixElements);
    }
    
    private static ColorMatrix buildDesaturateMatrix() {
        float[][] colorMatrixElements = new float[][] {
            new float[]{0.5f, 0.5f, 0.5f, 0, 0},
            new float[]{0.5f, 0.5f, 0.5f, 0, 0},
            new float[]{0.5f, 0.5f, 0.5f, 0, 0},
            new float[]{  0  , 0 , 0, 1, 0},
            new float[]{  0  , 0 , 0, 0, 1}
        };
        
        return new ColorMatrix(colorMatrixElements);
    }
    
    /**
     * Returns 0 for any format not listed. saveToStream accepts only codes 2, 4, 5, 6 and 8, and
     * saveImage rejects codes 1 and 2.
     */
    public static int getFormatCode(ImageFormat pngBrushFormat) {
        if (pngBrushFormat.equals(ImageFormat.getJpeg())) {
            return 4;
        } else if (pngBrushFormat.equals(ImageFormat.getPng())) {
            return 5;
        } else if (pngBrushFormat.equals(ImageFormat.getMemoryBmp())) {
            return 1;
        } else if (pngBrushFormat.equals(ImageFormat.getGif())) {
            return 2;
        } else if (pngBrushFormat.equals(ImageFormat.getBmp())) {
            return 6;
        } else if (pngBrushFormat.equals(ImageFormat.exif())) {
            return 7;
        } else if (pngBrushFormat.equals(ImageFormat.getTiff())) {
            return 8;
        }
        return 0;
    }
    
    /**
     * For non-indexed images whose data comes back marked compressed, fully transparent pixels get
     * the given colour written into their first three bytes. Opaque and partly transparent pixels
     * are left alone.
     */
    public void replaceColor(Color color) {
        // Indexed images are not handled; they return at once.
        if (ImageBase.isIndexedPixelFormat(getNativeImage().getPixelFormat())) {
            return;
        }
        
        // Only the isCompressed result of this extraction is used. The pixels are then read again
        // through a read-write lock.
        ImageData imageData = this.toPixelData(false, false);
        
        if (imageData.isCompressed()) {
            byte r = (byte)color.red();
            byte g = (byte)color.green();
            byte b = (byte)color.blue();
            
            BitmapData bitmapData = null;
            try {
                // 3: read-write lock, in the format that toPixelData read
                bitmapData = nativeImage.lockPixels(
                    new Bounds(0, 0, nativeImage.getWidth(),
                        nativeImage.getHeight()),
                    3,
                    normalizePixelFormat(nativeImage.getPixelFormat()));
                
                // The category is taken from the unnormalised pixel format, so a format outside
                // getPixelFormatCategory's table throws here, after the lock has been taken; the
                // finally block still unlocks it.
                if (getPixelFormatCategory(nativeImage.getPixelFormat()) == 0) {
                    int rowOffset = 0;
                    byte[] buf = bitmapData.getBytes();
                    byte[] tmp = new byte[bitmapData.getStride()];
                    for (int y = 0; y < bitmapData.getHeight(); y++) {
                        System.arraycopy(buf, rowOffset, tmp, 0, tmp.length);
                        int tmpPos = 0;
                        for (int x = 0; x < bitmapData.getWidth(); x++) {
                            byte rx = tmp[tmpPos++];
                            byte gx = tmp[tmpPos++];
                            byte bx = tmp[tmpPos++];
                            // Each pixel is read as four bytes, with the fourth one being alpha.
                            int ax = tmp[tmpPos++] & 0xff;
                            
                            if (ax == 0) {
                                // Fully transparent pixels take the given color.
                                if ((bx & 0xff) != (r & 0xff)) {
                                    // After the four reads, tmpPos−4, −3 and −2 point to the first
                                    // three bytes of the pixel. They receive blue, green and red,
                                    // matching the blue-green-red byte order that toPixelDataRgb
                                    // reads.
                                    tmp[tmpPos - 2] = r;
                                }
                                
                                if ((gx & 0xff) != (g & 0xff)) {
                                    tmp[tmpPos - 3] = g;
                                }
                                
                                if ((rx & 0xff) != (b & 0xff)) {
                                    tmp[tmpPos - 4] = b;
                                }
                            }
                        }
                        
                        // The edited row is copied back into the locked buffer at the same offset
                        // before moving on by one stride.
                        System.arraycopy(tmp, 0, buf, rowOffset, tmp.length);
                        
                        rowOffset += bitmapData.getStride();
                    }
                }
            }
            finally {
                if (bitmapData != null)
                    nativeImage.unlockBits(bitmapData);
            }
        }
    }
    
    /**
     * Only the two listed formats are inspected. For any other format, an array of two nulls is
     * returned without locking.
     */
    public Boolean[] getAlphaFlags(int alphaThreshold) {
        BitmapData bitmapData = null;
        try {
            switch (nativeImage.getPixelFormat()) {
                case 925707:
                case 2498570:
                    bitmapData = nativeImage.lockPixels(
                        new Bounds(0, 0, nativeImage.getWidth(),
                            nativeImage.getHeight()),
                        1,
                        nativeImage.getPixelFormat());
                    return computeAlphaFlags(bitmapData, alphaThreshold);
            }
            
            return new Boolean[2];
        }
        finally {
            if (bitmapData != null)
                nativeImage.unlockBits(bitmapData);
        }
    }
    
    // Returns whether any pixel is below and whether any pixel reaches the alpha threshold.
    private static Boolean[] computeAlphaFlags(BitmapData bitmapData,
        int alphaThreshold) {
            // Slot 0 tells whether any pixel's alpha is below the threshold, and slot 1 whether
            // any alpha reaches it. With threshold 128 and alphas 0 and 255, both are true, while
            // an all-opaque image gives false and true.
            Boolean[] result = { null, null };
            
            if (bitmapData.getPixelFormat() != 2498570 &&
                bitmapData.getPixelFormat() != 925707) {
                
                return result;
            }
            
            if (bitmapData.getStride() < 0) {
                throw new ExceptionBase(
                    "A bitmap has a negative stride and this is not yet supported.");
            }
            
            // The scan covers stride × height bytes in groups of four, taking the fourth byte of
            // each group as alpha.
            int length = bitmapData.getStride() * bitmapData.getHeight();
            byte[] imageData = bitmapData.getBytes();
            
            result[0] = Boolean.FALSE;
            result[1] = Boolean.FALSE;
            
            // Each loop stops at its first hit. Threshold 0 can never set slot 0, and a threshold
            // above 255 can never set slot 1.
            for (int i = 0; i < length / 4; i++) {
                if ((imageData[i * 4 + 3] & 0xff) < alphaThreshold) {
                    result[0] = Boolean.TRUE;
                    break;
                }
            }
            
            for (int i = 0; i < length / 4; i++) {
                if ((imageData[i * 4 + 3] & 0xff) >= alphaThreshold) {
                    result[1] = Boolean.TRUE;
                    break;
                }
            }
            
            return result;
    }
    
    private static void writeTestBitmap(BitmapData bitmapData) {
        FileStream fs = StreamFactory.openFile(
        "../../OSHARED-35141-C#-test.bmp");
        byte[] written = bitmapData.getBytes();
        LittleEndianWriter writer = new LittleEndianWriter(fs);
        
        writer.writeByte((byte)66);
        writer.writeByte((byte)77);
        writer.writeInt(written.length + 0x36);
        writer.writeShort((short)0x00); // reserved
        writer.writeShort((short)0x00); // reserved
        writer.writeInt(0x36); // offset
        
        writer.writeInt(0x28); // info.size
        writer.writeInt(bitmapData.getWidth()); // size.x
        writer.writeInt(bitmapData.getHeight()); // size.y
        writer.writeShort((short)0x01); // planes
        writer.writeShort((short)32); // bpp
        
        writer.writeInt(0x00); // compression
        writer.writeInt(bitmapData.getWidth() *
            bitmapData.getHeight() * 4); // size
        
        writer.writeInt(0x00); // ppm.x
        writer.writeInt(0x00); // ppm.y
        writer.writeInt(0x00); // used colors
        writer.writeInt(0x00); // important colors
        
        writer.write(written);
        
        writer.dispose();
    }
    
    // RGB images are copied row by row through locked pixel data; other formats are cloned.
    private static com.aspose.page.internal.geometry2.RasterImage copyPixelData(
        com.aspose.page.internal.geometry2.RasterImage src) {
        if (getPixelFormatCategory(src.getPixelFormat()) != 0) {
            return new com.aspose.page.internal.geometry2.RasterImage(src);
        }
        
        // The copy gets the source size and pixel format but not its resolution, which
        // normalizeResolution sets right afterwards.
        com.aspose.page.internal.geometry2.RasterImage dst =
            new com.aspose.page.internal.geometry2.RasterImage(src.getWidth(), src.getHeight(), src.getPixelFormat());
        
        BitmapData bdSrc = null;
        BitmapData bdDst = null;
        try {
            bdSrc = src.lockPixels(
            new Bounds(0, 0, src.getWidth(), src.getHeight()),
            1,
            src.getPixelFormat());
            // The source is locked with mode 1 and the destination with mode 2, and both are
            // unlocked in finally even if the copy throws.
            bdDst = dst.lockPixels(
            new Bounds(0, 0, dst.getWidth(), dst.getHeight()),
            2,
            dst.getPixelFormat());
            
            int srcIdx = 0;
            int dstIdx = 0;
            
            // The source stride is used as the row size for both buffers, relying on the
            // destination having the same width and format and therefore the same stride.
            int size = bdSrc.getStride();
            byte[] tmpBuf = new byte[size];
            for (int y = 0; y < bdSrc.getHeight(); y++) {
                System.arraycopy(
                    bdSrc.getBytes(), srcIdx, tmpBuf, 0,
                    size);
                System.arraycopy(
                    tmpBuf, 0, bdDst.getBytes(), dstIdx,
                    size);
                srcIdx += size;
                dstIdx += size;
            }
        }
        finally {
            if (bdSrc != null)
                src.unlockBits(bdSrc);
            if (bdDst != null)
                dst.unlockBits(bdDst);
        }

        return dst;
    }
}
