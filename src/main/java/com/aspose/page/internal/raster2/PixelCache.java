/*
 * Holds the 32-bit ARGB pixels of a fixed-size image in one of three backings and serves them back
 * by region: an int array with one element per pixel, a byte array with four bytes per pixel, or a
 * stream with that same byte layout. Every backing is row-major, pixel (x, y) at index y*width + x
 * or at four times that in bytes. The constructors set up the backing, the second also filling it
 * from an image, then install a RegionLoader as default source, whose fetchRegion copies a region
 * out of the backing and hands it to a PixelProcessor sink, color-converted first when a
 * conversion is set.
 */
package com.aspose.page.internal.raster2;

import com.aspose.page.internal.imaging.ColorConversion;
import com.aspose.page.internal.imaging.PixelLoader;
import com.aspose.page.internal.imaging.PixelProcessor;
import com.aspose.page.internal.imaging.RegionOptions;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.raster.ColorTransformer;
import com.aspose.page.internal.raster.PixelRegion;
import com.aspose.page.internal.raster.Point;
import com.aspose.page.internal.raster.PixelBuffers;
import com.aspose.page.internal.raster.RasterImage;
import com.aspose.page.internal.raster.RegionValidator;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.OutOfMemoryException;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

/**
 * Pixel cache image implementation.
 * Provides pixel caching with configurable memory storage modes.
 */
public final class PixelCache extends RasterImage {
    /**
     * Storage modes for the pixel cache.
     */
    public static final class CacheMode extends EnumBase {
        /**
         * allocateBuffers compares cacheMode only against REGULAR and BYTE_ARRAY.
         */
        public static final int REGULAR = 0;
        public static final int BYTE_ARRAY = 1;
        public static final int STREAM = 2;

        static {
            EnumBase.register(new EnumRegistration(CacheMode.class, Integer.class) {{
                addConstant("RegularMode", 0L);
                addConstant("ByteArrayMode", 1L);
                addConstant("StreamMode", 2L);
            }});
        }

        private CacheMode() {
        }
    }

    private static final int BYTES_PER_PIXEL = 4;
    /**
     * Static, so it applies to every instance; it is read only when allocateBuffers runs, so a
     * change affects caches allocated afterwards, not existing ones.
     */
    private static int cacheMode = CacheMode.REGULAR;

    private final int width;
    private final int height;
    /**
     * writePixels and fetchRegion test intCache first, then byteCache, and use the stream from
     * getStream when both are null.
     */
    private int[] intCache;
    private byte[] byteCache;
    private RenderedImage image = null;

    /**
     * Creates an empty cache with specified dimensions.
     */
    public PixelCache(int width, int height) {
        this.width = width;
        this.height = height;
        // Array backings start zeroed; no pixels are written by this constructor.
        allocateBuffers();
        setDefaultSource(new RegionLoader(this));
    }

    /**
     * Creates a cache from a rendered image.
     */
    public PixelCache(int width, int height, RenderedImage image) {
        this.width = width;
        this.height = height;

        // In storage mode 1 a backing is allocated and the image is copied into it through
        // writePixels; otherwise the image's own int pixels become intCache.
        if (com.aspose.page.internal.raster.CacheStorage.getStorageMode() == 1) {
            allocateBuffers();
            try {
                PixelRegion wholeStrip =
                        new PixelRegion(0, 0, width, height);
                // The image must be a BufferedImage, as it is cast here and at the other getPixels
                // calls.
                writePixels(wholeStrip, com.aspose.page.internal.raster.ImagePixels.getPixels((BufferedImage) image, wholeStrip));
            } catch (OutOfMemoryError memEx) {
                // Fall back to copying the image in horizontal strips
                int stripHeight = height / 4;
                // Strips are height/4 rows tall and the last is trimmed to fit: for height 11,
                // strips of 2 rows start at 0, 2, 4, 6 and 8, a 1-row strip covers row 10, and
                // stripHeight then drops to 0 as y reaches 11.
                int y = 0;
                while (y < height) {
                    PixelRegion strip =
                            new PixelRegion(0, y, width, stripHeight);
                    writePixels(strip, com.aspose.page.internal.raster.ImagePixels.getPixels((BufferedImage) image, strip));
                    y += stripHeight;
                    if (y + stripHeight > height) {
                        stripHeight = height - y;
                    }
                }
            }
        } else {
            // allocateBuffers is not called on this path, so byteCache stays null and no stream is
            // created.
            intCache = com.aspose.page.internal.raster.ImagePixels.getPixels((BufferedImage) image);
        }
        setDefaultSource(new RegionLoader(this));
    }

    /**
     * Returns the current cache mode.
     */
    public static int getCacheMode() {
        return cacheMode;
    }

    /**
     * Sets the cache mode for all new PixelCache instances.
     */
    public static void setCacheMode(int value) {
        cacheMode = value;
    }

    /**
     * Returns the image width in pixels.
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Returns the image height in pixels.
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Returns the bits per pixel (always 32 for ARGB).
     */
    @Override
    public int getBitsPerPixel() {
        return 32;
    }

    @Override
    public boolean isReadOnly() {
        throw new NotImplementedException();
    }

    public void fillRegion(int x, int y, ColorConversion color) {
        throw new NotImplementedException();
    }

    @Override
    public void clear() {
        throw new NotImplementedException();
    }

    @Override
    public void fillColor(int argb) {
        throw new NotImplementedException();
    }

    @Override
    public void renderScaled(float scale) {
        throw new NotImplementedException();
    }

    @Override
    public final void writeRegion(PixelRegion rect) {
        throw new NotImplementedException();
    }

    @Override
    public void cropTo(int x, int y, int w, int h) {
        throw new NotImplementedException();
    }

    @Override
    protected void loadRegion(BaseStream stream) {
        throw new NotImplementedException();
    }

    /**
     * Stores the pixels of a region into whichever cache storage is in use.
     */
    @Override
    protected void writePixels(PixelRegion region, int[] pixels) {
        // Validation of the region against the image size and the pixel array comes before any
        // offset is computed.
        RegionValidator.create(region.getSize(), pixels, width, height)
                .validate(region);

        final int left = region.getX();
        final int right = region.getRight();
        final int top = region.getY();
        final int regionWidth = region.getWidth();
        final int regionHeight = region.getHeight();

        // A full-width region covers consecutive rows, so its pixels form one contiguous run
        // needing no per-row offsets; right equals width here, which is why right serves as the
        // row stride.
        if (left == 0 && right == width) {
            if (intCache != null) {
                // For width 100 and rows 5..7, the copy starts at element 500 and moves 300
                // pixels.
                System.arraycopy(pixels, 0, intCache, top * right, right * regionHeight);
            } else if (byteCache != null) {
                int pixelsCount = right * regionHeight;
                int startByteIndex = top * right * BYTES_PER_PIXEL;
                for (int i = 0; i < pixelsCount; i++) {
                    // Each pixel becomes four bytes at consecutive offsets as BitConverter.putInt
                    // lays them out; fetchRegion reads them back with BitConverter.getInt.
                    com.aspose.page.internal.raster.BitConverter.putInt(
                            pixels[i], byteCache, startByteIndex);
                    startByteIndex += BYTES_PER_PIXEL;
                }
            } else {
                int length = right * regionHeight * BYTES_PER_PIXEL;
                // allocateBytes may return fewer bytes than asked, so the usable length is
                // buf.length rounded down to whole pixels and no pixel is split across two writes.
                byte[] buf = PixelBuffers.allocateBytes(length);
                int bufLength = (buf.length / BYTES_PER_PIXEL)
                        * BYTES_PER_PIXEL;
                // A buffer under four bytes cannot hold one pixel, so the write stops here instead
                // of looping without progress.
                if (bufLength == 0) {
                    throw new OutOfMemoryException(
                            "The buffer allocated is too small to continue partial saving.");
                }

                int startByteIndex = top * right * BYTES_PER_PIXEL;
                int p = 0;
                int startBufferIndex;
                while (length > 0) {
                    // Each pass fills at most bufLength bytes: 4000 bytes through a 1026-byte
                    // buffer (bufLength 1024) go out as 1024, 1024, 1024 and 928.
                    startBufferIndex = MathUtil.min(bufLength, length);
                    for (int bufferIndex = 0; bufferIndex < startBufferIndex; bufferIndex += BYTES_PER_PIXEL) {
                        com.aspose.page.internal.raster.BitConverter.putInt(
                                pixels[p++], buf, bufferIndex);
                    }
                    // Seeking before every write places each chunk at its own pixel offset
                    // regardless of where the stream was left.
                    getStream().seek(startByteIndex, 0);
                    getStream().write(buf, 0, startBufferIndex);

                    startByteIndex += startBufferIndex;
                    length -= startBufferIndex;
                }
            }
        } else {
            if (intCache != null) {
                // Target rows start width apart and source rows start regionWidth apart. For width 100
                // and a region 20 wide at (10,5), rows start at 510, 610, and so on.
                int offset = top * width + left;
                for (int dy = 0; dy < regionHeight; dy++) {
                    System.arraycopy(pixels, dy * regionWidth, intCache, offset, regionWidth);
                    offset += width;
                }
            } else if (byteCache != null) {
                int pixelIndex = 0;
                for (int dy = 0; dy < regionHeight; dy++) {
                    // The start offset is recomputed for each row, since region rows are width
                    // pixels apart in the cache but packed back to back in pixels.
                    int startByteIndex = ((top + dy) * width + left) * BYTES_PER_PIXEL;
                    for (int dx = 0; dx < regionWidth; dx++) {
                        com.aspose.page.internal.raster.BitConverter.putInt(
                                pixels[pixelIndex++], byteCache, startByteIndex);
                        startByteIndex += BYTES_PER_PIXEL;
                    }
                }
            } else {
                // The scratch buffer is sized for one region row; p advances through pixels across
                // rows while startByteIndex restarts at each row's offset.
                int length = regionWidth * BYTES_PER_PIXEL;
                int startBufferIndex;
                byte[] buf = PixelBuffers.allocateBytes(length);
                int bufLength = (buf.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                if (bufLength == 0) {
                    throw new OutOfMemoryException(
                            "The buffer allocated is too small to continue partial saving.");
                }

                int p = 0;
                for (int dy = 0; dy < regionHeight; dy++) {
                    int startByteIndex = ((top + dy) * width + left) * BYTES_PER_PIXEL;
                    startBufferIndex = length;
                    while (startBufferIndex > 0) {
                        // A row longer than the usable buffer is written in several chunks, each
                        // seeked to its own offset.
                        int bytesCopied = MathUtil.min(startBufferIndex, bufLength);
                        for (int bufferIndex = 0; bufferIndex < bytesCopied; bufferIndex += BYTES_PER_PIXEL) {
                            com.aspose.page.internal.raster.BitConverter.putInt(
                                    pixels[p++], buf, bufferIndex);
                        }
                        getStream().seek(startByteIndex, 0);
                        getStream().write(buf, 0, bytesCopied);
                        startByteIndex += bytesCopied;
                        startBufferIndex -= bytesCopied;
                    }
                }
            }
        }
    }

    /**
     * Allocates the pixel storage according to the storage and cache modes.
     */
    private void allocateBuffers() {
        // Pixel count of the image; times four it is the byte count for the byte-array and stream
        // backings.
        int length = width * height;

        // In storage mode 1 the cache goes to a stream of four bytes per pixel and no array is
        // tried.
        if (com.aspose.page.internal.raster.CacheStorage.getStorageMode() == 1) {
            loadRegion(com.aspose.page.internal.raster.CacheStorage.createStream(length * BYTES_PER_PIXEL));
        } else {
            try {
                // The int array is tried only in REGULAR mode; in any other mode an
                // OutOfMemoryException is thrown before the allocation. An OutOfMemoryError from
                // the allocation itself is swallowed and leaves intCache null.
                if (cacheMode != CacheMode.REGULAR)
                    throw new OutOfMemoryException();
                intCache = new int[length];
            } catch (OutOfMemoryError memEx) {
                // ignore
            }

            // length is switched to bytes here, and the byte array is tried only in BYTE_ARRAY
            // mode, in the same way.
            if (intCache == null) {
                length *= BYTES_PER_PIXEL;
                try {
                    if (cacheMode != CacheMode.BYTE_ARRAY)
                        throw new OutOfMemoryException();
                    byteCache = new byte[length];
                } catch (OutOfMemoryError memEx) {
                    // ignore
                }

                // With neither array set, the pixels go to a stream of width*height*4 bytes,
                // reached afterwards through getStream.
                if (byteCache == null) {
                    loadRegion(com.aspose.page.internal.raster.CacheStorage.createStream(length));
                }
            }
        }
    }

    /**
     * Region loader for PixelCache.
     */
    private static class RegionLoader implements PixelLoader {
        /**
         * RegionLoader is static and reaches the cache through owner, reading its backing fields
         * on each fetch.
         */
        private final PixelCache owner;

        public RegionLoader(PixelCache owner) {
            this.owner = owner;
        }

        @Override
        public boolean hasAlpha() {
            return false;
        }

        @Override
        public com.aspose.page.internal.raster.RasterData getSampleModel() {
            throw new NotImplementedException();
        }

        @Override
        public void fetchRegion(PixelRegion region, PixelProcessor sink) {
            // A positive getMaxPixels caps the pixels one fetch may gather; zero or less disables
            // the cap. For a 2000x2000 region and a limit of 1000000, 4000000 exceeds it and the
            // fetch fails before reading.
            int bufferLength = region.getWidth() * region.getHeight();
            if (com.aspose.page.internal.raster.BufferLimits.getMaxPixels() > 0 && bufferLength > com.aspose.page.internal.raster.BufferLimits
                    .getMaxPixels()) {
                throw new OutOfMemoryException();
            }

            final int left = region.getX();
            final int right = region.getRight();
            final int top = region.getY();
            final int bottom = region.getBottom();
            final int regionHeight = region.getHeight();
            final int regionWidth = region.getWidth();

            // Full-width regions are contiguous in the backing, as in writePixels, and right
            // equals owner.width as the stride.
            if (left == 0 && right == owner.width) {

                int[] pixelBuf;

                if (owner.intCache != null) {
                    // length equals bufferLength here since the region is full width, so the copy
                    // fills pixelBuf exactly.
                    int length = right * regionHeight;
                    int startIndex = top * right;
                    // For the whole image the cache array is passed on without copying, unless a
                    // color conversion is set, because deliverPixels rewrites pixelBuf in place.
                    if (startIndex == 0 && length == owner.intCache.length
                            && owner.getColorConversion() == null) {
                        pixelBuf = owner.intCache;
                    } else {
                        pixelBuf = new int[bufferLength];
                        System.arraycopy(owner.intCache, startIndex, pixelBuf, 0, length);
                    }
                    deliverPixels(sink, region, pixelBuf, region.getLocation(),
                            new Point(right, bottom));
                } else if (owner.byteCache != null) {
                    // The byte backing is decoded pixel by pixel into a fresh array of region
                    // size, so the sink never receives byteCache itself.
                    int length = right * regionHeight;
                    int startByteIndex = top * right * BYTES_PER_PIXEL;
                    pixelBuf = new int[bufferLength];
                    for (int i = 0; i < length; i++) {
                        pixelBuf[i] = com.aspose.page.internal.raster.BitConverter.getInt(
                                owner.byteCache, startByteIndex);
                        startByteIndex += BYTES_PER_PIXEL;
                    }
                    deliverPixels(sink, region, pixelBuf, region.getLocation(),
                            new Point(right, top));
                } else {
                    // Stream storage: read in chunks and deliver one scanline at a time
                    int length = right * regionHeight * BYTES_PER_PIXEL;
                    byte[] buf = PixelBuffers.allocateBytes(length);
                    int bufLength = (buf.length / BYTES_PER_PIXEL)
                            * BYTES_PER_PIXEL;
                    if (bufLength == 0) {
                        throw new OutOfMemoryException(
                                "The buffer allocated is too small to continue partial loading.");
                    }

                    int startByteIndex = top * right * BYTES_PER_PIXEL;
                    int p = 0;
                    int startBufferIndex;
                    int scanline = 0;
                    // Holds one row of right pixels. Each row goes to the sink as a one-row
                    // region as soon as it is full, so the whole region is never held at once.
                    pixelBuf = new int[right];
                    while (length > 0) {
                        // Chunks are at most bufLength bytes, and each is read after a seek to its
                        // own offset.
                        startBufferIndex = MathUtil.min(length, bufLength);
                        owner.getStream().seek(startByteIndex, 0);
                        int ReadCount = owner.getStream().read(buf, 0, startBufferIndex);
                        // A short read means the cached bytes are not all there, and the fetch
                        // fails instead of delivering partial data.
                        if (ReadCount != startBufferIndex) {
                            throw new com.aspose.page.internal.errors.ImageReadException(
                                    "Cannot read the cached color data. Cannot continue execution.");
                        }
                        startByteIndex += startBufferIndex;
                        length -= startBufferIndex;

                        // bufLength is narrowed to the bytes just read, so decoding stops at the
                        // end of a shorter last chunk; only the last chunk can be shorter, so
                        // earlier passes are unaffected.
                        bufLength = startBufferIndex;

                        for (int bufferIndex = 0; bufferIndex < bufLength; bufferIndex += BYTES_PER_PIXEL) {
                            pixelBuf[p] = com.aspose.page.internal.raster.BitConverter.getInt(
                                    buf, bufferIndex);
                            p++;

                            // Full rows are delivered as soon as they fill, and a new array is
                            // created for the next row rather than reusing the delivered one.
                            if (pixelBuf.length == p) {
                                p = 0;
                                deliverPixels(sink,
                                        new PixelRegion(left, top
                                                + scanline, right, 1),
                                        pixelBuf, new Point(left, top + scanline), new Point(
                                                right, top + scanline));
                                pixelBuf = new int[right];
                                scanline++;
                            }
                        }
                    }
                }
            } else {
                // For a partial-width region, rows are gathered into one packed array of
                // regionWidth*regionHeight pixels and delivered in a single call.
                int[] pixelBuf = new int[bufferLength];

                if (owner.intCache != null) {
                    // Source rows start owner.width apart: for width 100 and a region at (10,5),
                    // rows are read from 510, 610 and so on into pixelBuf at 0, regionWidth and
                    // onward.
                    int startIndex = top * owner.width + left;
                    for (int i = 0; i < regionHeight; i++) {
                        System.arraycopy(owner.intCache, startIndex, pixelBuf, i
                                * regionWidth, regionWidth);
                        startIndex += owner.width;
                    }
                } else if (owner.byteCache != null) {
                    int p = 0;
                    for (int y = 0; y < regionHeight; y++) {
                        // Byte offset of the start of region row y, four bytes per pixel in the
                        // row-major layout.
                        int startByteIndex = ((top + y) * owner.width + left)
                                * BYTES_PER_PIXEL;
                        for (int x = 0; x < regionWidth; x++) {
                            pixelBuf[p++] = com.aspose.page.internal.raster.BitConverter.getInt(
                                    owner.byteCache, startByteIndex);
                            startByteIndex += BYTES_PER_PIXEL;
                        }
                    }
                } else {
                    // pixelsCount holds the row length in bytes, that is regionWidth*4.
                    int pixelsCount = regionWidth * BYTES_PER_PIXEL;
                    byte[] buf = PixelBuffers.allocateBytes(pixelsCount);
                    int bufLength = (buf.length / BYTES_PER_PIXEL)
                            * BYTES_PER_PIXEL;
                    if (bufLength == 0) {
                        throw new OutOfMemoryException(
                                "The buffer allocated is too small to continue partial loading.");
                    }

                    int p = 0;
                    for (int y = 0; y < regionHeight; y++) {
                        // bufLength is reset for each row because the chunk loop narrows it to the
                        // last chunk's size.
                        bufLength = (buf.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                        int startByteIndex = ((top + y) * owner.width + left)
                                * BYTES_PER_PIXEL;

                        int startBufferIndex = pixelsCount;
                        while (startBufferIndex > 0) {
                            int bytesToCopy = MathUtil.min(startBufferIndex,
                                    bufLength);
                            owner.getStream().seek(startByteIndex, 0);
                            if (owner.getStream().read(buf, 0, bytesToCopy) != bytesToCopy) {
                                throw new com.aspose.page.internal.errors.ImageReadException(
                                        "Cannot read the cached color data. Cannot continue execution.");
                            }
                            startByteIndex += bytesToCopy;
                            startBufferIndex -= bytesToCopy;
                            // As in the full-width stream path, narrowing bufLength makes decoding
                            // stop at the bytes actually read.
                            bufLength = bytesToCopy;

                            for (int bufferIndex = 0; bufferIndex < bufLength; bufferIndex += BYTES_PER_PIXEL) {
                                pixelBuf[p++] = com.aspose.page.internal.raster.BitConverter
                                        .getInt(buf, bufferIndex);
                            }
                        }
                    }
                }
                // The whole gathered region goes to the sink at once, with the region's location
                // as source point and its right-bottom corner as the other point.
                deliverPixels(sink, region, pixelBuf, region.getLocation(),
                        new Point(right, bottom));
            }
        }

        /**
         * Delivers pixels to the sink after applying color conversion if needed.
         */
        private void deliverPixels(PixelProcessor sink, PixelRegion region, int[] pixels, Point srcPos, Point dstPos) {
            // Conversion rewrites the array in place before the sink sees it; with no conversion
            // the pixels pass through unchanged.
            if (owner.getColorConversion() != null) {
                transformPixels(pixels);
            }
            sink.process(region, pixels, srcPos, dstPos);
        }

        /**
         * Auxiliary function that allows applying the color conversion on the cache data.
         *
         * @param pixels The pixels to which is applied the conversion.
         */
        private void transformPixels(int[] pixels) {
            ColorConversion conversionSchema = owner.getColorConversion();
            // A transformer is built per call, and each pixel goes through transform and then
            // toArgb of the same conversion.
            ColorTransformer transformer = new ColorTransformer(conversionSchema);

            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = conversionSchema.toArgb(transformer.transform(pixels[i]));
            }
        }

        @Override
        public void storeRegion(PixelRegion region,
                                com.aspose.page.internal.raster.RasterData data, RegionOptions sampleModel) {
            throw new NotImplementedException();
        }
    }
}
