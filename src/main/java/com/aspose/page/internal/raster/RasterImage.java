/*
 * Base for raster images that serves pixel reads through a replaceable PixelSource. Reads such as
 * getPixels call ensureLoaded and let getCache adjust the region. Optional RenderSettings wrap the
 * callback in a rendering step. RegionIterator then hands each piece to the current source. Pixels
 * arrive through callbacks, and PixelCollector assembles them into one array where a method
 * returns a result. Writes adjust the region through getCache and go to the subclass's
 * writePixels. The default source answers reads with blank fill-value pixels and zero-filled raw
 * buffers. A loader source reads non-sequentially, and a replaced source is disposed when it is
 * Disposable.
 */
package com.aspose.page.internal.raster;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArithmeticOverflowException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.OutOfMemoryException;
import com.aspose.page.internal.licensing.LicenseException;
import com.aspose.page.internal.imaging.ColorMap;
import com.aspose.page.internal.imaging.FillStyle;
import com.aspose.page.internal.raster.LoadOptions;
import com.aspose.page.internal.imaging.PixelCallback;
import com.aspose.page.internal.imaging.PixelHandler;
import com.aspose.page.internal.imaging.PixelSource;
import com.aspose.page.internal.imaging.RawCallback;
import com.aspose.page.internal.imaging.RegionAction;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.color.ColorConverter;
import com.aspose.page.internal.geometry2.Color;
import com.aspose.page.internal.geometry2.Size;
import com.aspose.page.internal.imaging.PixelLoader;
import com.aspose.page.internal.imaging.PixelProcessor;

public abstract class RasterImage extends ImageBase implements PixelSource {
    /**
     * When set, reads pass through RenderHelper with its transform, clip and quality, and the read
     * region becomes the image bounds. When null, reads go straight to the source.
     */
    private RenderSettings settings;
    /**
     * Current provider of pixels. It starts as a DefaultSource, changes through setDefaultSource,
     * and is set to null on disposal.
     */
    private PixelSource defaultSource;
    /**
     * depth, colorMap, fillStyle and sampleSize are only stored here and copied into each
     * RawDataSettings built by createRawDataSettings.
     */
    private int depth;
    private ColorMap colorMap;
    private FillStyle fillStyle;
    private int sampleSize;

    /**
     * Both constructors install a DefaultSource bound to this image, so a source exists before any
     * other is set.
     */
    protected RasterImage() {
        this.defaultSource = new DefaultSource(this);
    }

    protected RasterImage(LoadOptions loadOptions) {
        super(loadOptions);
        this.defaultSource = new DefaultSource(this);
    }

    @Deprecated
    public int getDepth() {
        return this.depth;
    }

    @Deprecated
    public void setDepth(int size) {
        this.depth = size;
    }

    public ColorMap getColorMap() {
        return this.colorMap;
    }

    public void setColorMap(ColorMap value) {
        this.colorMap = value;
    }

    public FillStyle getFillStyle() {
        return this.fillStyle;
    }

    public void setFillStyle(FillStyle value) {
        this.fillStyle = value;
    }

    public int getSampleSize() {
        return this.sampleSize;
    }

    public void setSampleSize(int size) {
        this.sampleSize = size;
    }

    @Override
    public RawDataSettings createRawDataSettings() {
        // The source supplies the format and row length. The image's color map, sample size, depth
        // and fill style then overwrite whatever the source set, even when they are null or zero.
        RawDataSettings rawDataSettings = this.defaultSource.createRawDataSettings();
        rawDataSettings.setColorMap(this.colorMap);
        rawDataSettings.setSampleSize(this.sampleSize);
        rawDataSettings.setDepth(this.depth);
        rawDataSettings.setFillStyle(this.fillStyle);
        return rawDataSettings;
    }

    public PixelDataFormat getDefaultFormat() {
        return PixelDataFormat.getDefault();
    }

    public int getPadding() {
        return 0;
    }

    @Override
    public boolean isSequential() {
        // The image is loaded before the source is asked. DefaultSource answers true and
        // LoaderSource answers false.
        ensureLoaded();
        return this.defaultSource.isSequential();
    }

    public double getHorizontalResolution() {
        // Resolution is fixed at 96 in both directions, and both setters discard their value.
        return 96.0d;
    }

    public void setHorizontalResolution(double value) {
    }

    public double getVerticalResolution() {
        return 96.0d;
    }

    public void setVerticalResolution(double value) {
    }

    @Deprecated
    public RenderSettings getSettings() {
        return this.settings;
    }

    @Deprecated
    public void setSettings(RenderSettings value) {
        this.settings = value;
    }

    public boolean isCached() {
        // Caching and page index are fixed as well; their setters have no effect.
        return false;
    }

    public void setCached(boolean value) {
    }

    public int getPageIndex() {
        return 0;
    }

    public void setPageIndex(int value) {
    }

    public PixelSource getDefaultSource() {
        return this.defaultSource;
    }

    public void setDefaultSource(PixelSource source) {
        // Null is rejected. Setting the installed instance again does nothing, so a source is
        // never disposed while it stays installed.
        if (source == null) {
            throw new ArgumentNullException("value");
        }
        if (source != this.defaultSource) {
            // The outgoing source is disposed only if it implements Disposable, and this happens
            // before the new one is stored.
            Disposable disposable = CastHelper.tryCast(this.defaultSource, Disposable.class);
            if (disposable != null) {
                disposable.dispose();
            }
            this.defaultSource = source;
        }
    }

    /** Installs a loader (such as a pixel cache's) as the source of the pixels. */
    public void setDefaultSource(PixelLoader loader) {
        // Each call builds a new LoaderSource, so the installed source is always replaced, and
        // disposed if it is Disposable.
        setDefaultSource(new LoaderSource(this, loader));
    }

    public void readPixels(PixelRegion region, PixelCallback callback) {
        // Used by DefaultSource. Each piece from RegionIterator is answered with createBlankPixels
        // rather than stored image data, along with a copy of the piece size and its source width
        // and height.
        RegionIterator.iterate(region.getRegion(), new PixelReader(this, callback));
    }

    public void readRawPixels(PixelRegion region, RawCallback callback, RawDataSettings settings) {
        // Raw counterpart used by DefaultSource. Each piece gets a zero-filled buffer sized by
        // createRawBuffer for the given settings.
        RegionIterator.iterate(region.getRegion(), new RawDataWriter(this, callback, settings));
    }

    public int[] createBlankPixels(PixelRegion region) {
        // Every pixel takes the fill source's value at index 0, or 0 when there is no fill source.
        // The width times height product is formed as a long, and an ArithmeticOverflowException
        // raised while sizing the array is reported as OutOfMemoryException.
        int defaultPixel = 0;
        if (getFillSource() != null) {
            defaultPixel = getFillSource().getFillValue(0);
        }
        try {
            int[] bitmapPixels = new int[(int) ((long) region.getWidth() * region.getHeight())];
            for (int i = 0; i < bitmapPixels.length; i++) {
                bitmapPixels[i] = defaultPixel;
            }
            return bitmapPixels;
        } catch (ArithmeticOverflowException exp) {
            throw new OutOfMemoryException();
        }
    }

    public byte[] createRawBuffer(PixelRegion region, RawDataSettings rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }
        long numOfBytes;

        int x = region.getX();
        int width = region.getSourceWidth();
        // A region that starts at column 0 and spans the full image width uses the settings' row
        // length as is. Otherwise the length is derived from bits per pixel. For example, 4 bits,
        // x 3 and width 10 give rawX 12/8 = 1 and (52+7)/8 - 1 = 6 bytes per row, so 12 bytes for
        // 2 rows.
        if (x == 0 && width == getWidth()) {
            numOfBytes = rawDataSettings.getRowBytes();
        } else {
            int bitsPerPixel = rawDataSettings.getFormat().getBitsPerPixel();
            int rawX = (bitsPerPixel * x) / 8;
            numOfBytes = ((((bitsPerPixel * (x + width)) + 7) / 8) - rawX);
        }
        long rawDataLength = numOfBytes * region.getHeight();
        try {
            // The buffer is returned zero-filled. An ArithmeticOverflowException while creating it
            // becomes OutOfMemoryException.
            return new byte[((int) rawDataLength)];
        } catch (ArithmeticOverflowException exp) {
            throw new OutOfMemoryException();
        }
    }

    public int getPixel(int x, int y) {
        // Reads a 1x1 region through a PixelCollector. A missing or empty result is reported as
        // LicenseException with the evaluation-mode message instead of returning a default value.
        ensureLoaded();
        PixelRegion region = new PixelRegion(x, y, 1, 1);
        PixelCollector collector = new PixelCollector(region.getRegion());
        readPixelsInternal(region.getRegion(), true, collector);
        if (collector.getPixels() != null && collector.getPixels().length != 0) {
            return collector.getPixels()[0];
        }
        throw new LicenseException("Cannot get pixel in evaluation mode. Please set license first.");
    }

    public int getPixelValue(int x, int y) {
        return getPixel(x, y);
    }

    public void setPixel(int x, int y, int color) {
        ensureLoaded();
        // A single pixel is written as a one-element array over a 1x1 region.
        writePixelsInternal(new PixelRegion(x, y, 1, 1), new int[]{color}, true);
    }

    public void setPixelValue(int x, int y, int value) {
        setPixel(x, y, value);
    }

    public int[] getRow(int row) {
        ensureLoaded();
        // The row spans columns 0 to getWidth() - 1. The collected array is returned as is and is
        // null if no overlapping piece was delivered.
        PixelRegion region = new PixelRegion(0, row, getWidth(), 1);
        PixelCollector collector = new PixelCollector(region.getRegion());
        readPixelsInternal(region.getRegion(), true, collector);
        return collector.getPixels();
    }

    public void setRow(int row, int[] pixels) {
        ensureLoaded();
        writePixelsInternal(new PixelRegion(0, row, getWidth(), 1), pixels, true);
    }

    @Override
    public void readSourcePixels(PixelRegion region, PixelCallback callback) {
        ensureLoaded();
        // Implements PixelSource for this image with the full read path, so cache adjustment and
        // render settings apply.
        readPixelsInternal(region.getRegion(), true, callback);
    }

    public void fetchPixels(PixelRegion region, PixelHandler sink) {
        ensureLoaded();
        // CallbackAdapter gives each piece to the handler with copies of its sizes.
        readPixelsInternal(region.getRegion(), true, new CallbackAdapter(sink));
    }

    public int[] getPixels(PixelRegion region) {
        ensureLoaded();
        PixelCollector collector = new PixelCollector(region.getRegion());
        readPixelsInternal(region.getRegion(), true, collector);
        return collector.getPixels();
    }

    public int[] getPixelsFor(PixelRegion region) {
        return getPixels(region.getRegion());
    }

    public Color[] getColors(PixelRegion region) {
        ensureLoaded();
        PixelCollector collector = new PixelCollector(region.getRegion());
        readPixelsInternal(region.getRegion(), true, collector);
        int[] pixels = collector.getPixels();
        // A null pixel array gives a null color array rather than an exception.
        return (pixels != null) ? ColorConverter.convert(pixels) : null;
    }

    public void setColors(PixelRegion region, Color[] colors) {
        // Colors are converted to int pixels first and then written through setPixels.
        setPixels(region.getRegion(), ColorConverter.convert(colors));
    }

    public void setPixels(PixelRegion region, int[] pixels) {
        ensureLoaded();
        writePixelsInternal(region.getRegion(), pixels, true);
    }

    public void storePixels(PixelRegion region, int[] pixels) {
        setPixels(region.getRegion(), pixels);
    }

    @Override
    public void writeRawPixels(PixelRegion region, RawDataSettings settings, RawCallback callback) {
        ensureLoaded();
        // The image is loaded and the region adjusted through getCache before the current source
        // delivers raw bytes for the region to the callback.
        writeRawInternal(region.getRegion(), true, settings, callback);
    }

    public void writeRawBytes(byte[] source, int startIndex, PixelRegion region, RawDataSettings dataSettings) {
        throw new NotImplementedException();
    }

    public void setScaleBounds(double x, double y) {
    }

    @Override
    public void applyOptions(LoadOptions options, boolean preserveData) {
        // The content over the bounds is read before applyOptions runs and written back after it,
        // so the pixels from before the change are restored over the whole image.
        if (preserveData) {
            PixelRegion region = getBounds().getRegion();
            int[] pixels = getPixels(region.getRegion());
            applyOptions(options);
            setPixels(region.getRegion(), pixels);
            return;
        }
        applyOptions(options);
    }

    /**
     * Subclasses store the given pixels for the region. writePixelsInternal and PixelWriter call
     * this with the region as adjusted by getCache.
     */
    protected abstract void writePixels(PixelRegion pixelRegion, int[] pixels);

    @Override
    public void setRawPixel(int x, int y, int bitIndex) {
        throw new NotImplementedException();
    }

    public void writeRegion(PixelRegion region) {
        throw new NotImplementedException();
    }

    public void setFillByte(byte value) {
        throw new NotImplementedException();
    }

    public void clearPixels() {
        throw new NotImplementedException();
    }

    public void fillBackground() {
        throw new NotImplementedException();
    }

    public void setAlphaLevel(int level) {
        throw new NotImplementedException();
    }

    public void setScale(float scale) {
        throw new NotImplementedException();
    }

    public void setRgb(float mask, float degree, float cachePath) {
        throw new NotImplementedException();
    }

    public void setOpacity(float mask) {
        throw new NotImplementedException();
    }

    public void cropTo(int left, int right, int top, int bottom) {
        // Margins are removed from each side. Width 100 with left 10 and right 20 gives a region
        // 70 wide starting at column 10. The region goes to writeRegion, which throws
        // NotImplementedException here.
        writeRegion(new PixelRegion(left, top, (getWidth() - left) - right, (getHeight() - top) - bottom));
    }

    public void renderAt(float scale, boolean smooth, int offset) {
        throw new NotImplementedException();
    }

    public void renderScaled(float scale) {
        renderAt(scale, true, 0);
    }

    protected void readPixelsFromSource(PixelRegion region, PixelCallback callback) {
        // Each piece from RegionIterator goes to the current default source through a
        // SourceReader.
        RegionIterator.iterate(region.getRegion(), new SourceReader(this.defaultSource, callback));
    }

    @Override
    protected void disposeResources() {
        // The source is disposed if it supports it and then cleared before the base class releases
        // its own resources.
        Disposable disposable = CastHelper.tryCast(this.defaultSource, Disposable.class);
        if (disposable != null) {
            disposable.dispose();
        }
        this.defaultSource = null;
        super.disposeResources();
    }

    private int[] readPixelsInternal(PixelRegion region, boolean sequential, PixelCallback callback) {
        ensureLoaded();
        // getCache can change the region in place. With render settings, the callback is wrapped
        // and the region is then replaced by the image bounds, so rendering reads the whole image.
        getCache(region.getRegion()).copyInto(region);
        PixelCallback finalCallback = callback;
        if (this.settings != null) {
            finalCallback = RenderHelper.render(this.settings.getTransform(), this.settings.getClip(), this.settings.getQuality(), getWidth(), getHeight(), region.getRegion(), callback);
            getBounds().copyInto(region);
        }
        return fetchPixelsInternal(region.getRegion(), null, sequential, finalCallback);
    }

    private void writePixelsInternal(PixelRegion region, int[] pixels, boolean sequential) {
        ensureLoaded();
        // The pixel array is passed to getCache along with the region, and the region that comes
        // back is the one writePixels receives.
        getCache(region.getRegion(), pixels).copyInto(region);
        writePixels(region.getRegion(), pixels);
    }

    private int[] fetchPixelsInternal(PixelRegion region, int[] pixels, boolean sequential, PixelCallback callback) {
        // Pixels are delivered through the callback; no buffer is returned
        int[] buffer = null;
        readPixelsFromSource(region.getRegion(), callback);
        return buffer;
    }

    private byte[] writeRawInternal(PixelRegion region, boolean sequential, RawDataSettings rawDataSettings, RawCallback callback) {
        ensureLoaded();
        getCache(region.getRegion()).copyInto(region);
        byte[] rawBuffer = new byte[8];
        encodeRawInternal(region.getRegion(), rawBuffer, sequential, rawDataSettings, callback);
        return rawBuffer;
    }

    private byte[] encodeRawInternal(PixelRegion region, byte[] currentRawBuffer, boolean sequential, RawDataSettings rawDataSettings, RawCallback callback) {
        // Raw output comes straight from the current source's writeRawPixels with the given
        // settings and callback.
        this.defaultSource.writeRawPixels(region.getRegion(), rawDataSettings, callback);
        return null;
    }

    /**
     * Region action behind readPixels. It answers each piece with the owner's blank pixels, a copy
     * of the piece size, and the source width and height as the stride.
     */
    private static class PixelReader implements RegionAction {
        private final PixelCallback callback;
        private final RasterImage owner;

        public PixelReader(RasterImage owner, PixelCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void perform(PixelRegion region) {
            this.callback.onPixels(region.getRegion(), this.owner.createBlankPixels(region.getRegion()), region.getSize().copy(), new Size(region.getSourceWidth(), region.getSourceHeight()));
        }
    }

    /**
     * Sends each piece to a fixed source's readSourcePixels with the same callback.
     */
    private static class SourceReader implements RegionAction {
        private final PixelSource source;
        private final PixelCallback callback;

        public SourceReader(PixelSource source, PixelCallback callback) {
            this.source = source;
            this.callback = callback;
        }

        @Override
        public void perform(PixelRegion region) {
            this.source.readSourcePixels(region.getRegion(), this.callback);
        }
    }

    /**
     * Region action behind readRawPixels. It answers each piece with a zero-filled buffer from
     * createRawBuffer and the same size arguments as PixelReader.
     */
    private static class RawDataWriter implements RegionAction {
        private final RasterImage owner;
        private final RawCallback callback;
        private final RawDataSettings settings;

        public RawDataWriter(RasterImage owner, RawCallback callback, RawDataSettings settings) {
            this.owner = owner;
            this.callback = callback;
            this.settings = settings;
        }

        @Override
        public void perform(PixelRegion region) {
            this.callback.onRawData(region.getRegion(), this.owner.createRawBuffer(region.getRegion(), this.settings), region.getSize().copy(), new Size(region.getSourceWidth(), region.getSourceHeight()));
        }
    }

    /**
     * Gathers pixels delivered in pieces into one row-major array covering the bounds given at
     * construction.
     */
    private static class PixelCollector implements PixelCallback {
        private int[] pixels;
        private PixelRegion bounds = new PixelRegion();

        public PixelCollector(PixelRegion region) {
            region.copyInto(this.bounds);
        }

        public int[] getPixels() {
            return this.pixels;
        }

        @Override
        public void onPixels(PixelRegion region, int[] data, Size sourceSize, Size stride) {
            // A piece equal to the whole bounds is kept as the delivered array itself without
            // copying, so the result shares that array with the sender.
            if (region.equals(this.bounds)) {
                this.pixels = data;
                return;
            }
            PixelRegion mutualRegion = PixelRegion.intersect(this.bounds.getRegion(), region.getRegion()).getRegion();
            if (mutualRegion.getWidth() > 0 && mutualRegion.getHeight() > 0) {
                // The buffer is created on the first overlapping piece. If the size overflows or
                // memory runs out, LicenseException is raised instead.
                if (this.pixels == null) {
                    try {
                        this.pixels = new int[((int) ((long) this.bounds.getWidth() * this.bounds.getHeight()))];
                    } catch (OutOfMemoryError e) {
                        throw new LicenseException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    } catch (ArithmeticOverflowException e2) {
                        throw new LicenseException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    }
                }
                int offset = 0;
                // Pieces aligned with the bounds in x and source width are copied in one block.
                // With bounds at y 10 and width 20, a piece starting at y 8 gives writeOffset -40,
                // so its first 40 pixels are skipped and copying starts at the top of the result.
                if (region.getX() == this.bounds.getX() && region.getSourceWidth() == this.bounds.getSourceWidth()) {
                    int writeOffset = (region.getY() - this.bounds.getY()) * this.bounds.getWidth();
                    if (writeOffset < 0) {
                        offset = writeOffset * -1;
                        writeOffset = 0;
                    }
                    System.arraycopy(data, offset, this.pixels, writeOffset, mutualRegion.getWidth() * mutualRegion.getHeight());
                    return;
                }
                // Otherwise rows are copied one by one, using the piece's own width as its stride.
                // A piece 30 wide at x 5 over bounds at x 8 gives boundsX -3, so each row skips 3
                // leading pixels and fills from column 0.
                int boundsY = region.getY() - this.bounds.getY();
                if (boundsY < 0) {
                    offset = (this.bounds.getY() - region.getY()) * region.getWidth();
                    boundsY = 0;
                }
                int boundsX = region.getX() - this.bounds.getX();
                if (boundsX < 0) {
                    offset += boundsX * -1;
                    boundsX = 0;
                }
                for (int row = 0; row < mutualRegion.getHeight(); row++) {
                    System.arraycopy(data, offset + (row * region.getWidth()), this.pixels, ((boundsY + row) * this.bounds.getWidth()) + boundsX, mutualRegion.getWidth());
                }
            }
        }
    }

    /**
     * Callback that stores each delivered piece through the owner's writePixels.
     */
    private static class PixelWriter implements PixelCallback {
        private final RasterImage owner;

        public PixelWriter(RasterImage owner) {
            this.owner = owner;
        }

        @Override
        public void onPixels(PixelRegion region, int[] data, Size sourceSize, Size stride) {
            this.owner.writePixels(region.getRegion(), data);
        }
    }

    /**
     * Adapts a PixelHandler to PixelCallback and passes copies of both sizes to the handler.
     */
    private static class CallbackAdapter implements PixelCallback {
        private final PixelHandler handler;

        public CallbackAdapter(PixelHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onPixels(PixelRegion region, int[] data, Size sourceSize, Size stride) {
            this.handler.handle(region.getRegion(), data, sourceSize.copy(), stride.copy());
        }
    }

    /**
     * Only the four-argument onRawData forwards, with copied sizes; the overload taking StrideInfo
     * throws NotImplementedException.
     */
    private static class RawCallbackAdapter implements RawCallback {
        private RawCallback callback;
        private RasterImage owner;
        private RawDataSettings settings;

        public RawCallbackAdapter(RasterImage owner, RawDataSettings settings, RawCallback callback) {
            this.callback = callback;
            this.owner = owner;
            this.settings = settings;
        }

        @Override
        public void onRawData(PixelRegion region, byte[] data, Size rawStride, Size sourceSize) {
            this.callback.onRawData(region.getRegion(), data, rawStride.copy(), sourceSize.copy());
        }

        @Override
        public void onRawData(PixelRegion region, byte[] data, Size rawStride, Size sourceSize, StrideInfo info) {
            throw new NotImplementedException();
        }
    }

    /**
     * Forwards pixel pieces unchanged, except that both sizes are copied first.
     */
    private static class ForwardingCallback implements PixelCallback {
        private PixelCallback callback;
        private RasterImage owner;

        public ForwardingCallback(RasterImage owner, PixelCallback callback) {
            this.callback = callback;
            this.owner = owner;
        }

        @Override
        public void onPixels(PixelRegion region, int[] data, Size sourceSize, Size stride) {
            this.callback.onPixels(region.getRegion(), data, sourceSize.copy(), stride.copy());
        }
    }

    /**
     * Source installed by the constructors. Its reads loop back into the owner's readPixels and
     * readRawPixels, so they yield blank or zero-filled data rather than stored pixels.
     */
    private static class DefaultSource implements PixelSource {
        private final RasterImage owner;

        public DefaultSource(RasterImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isSequential() {
            return true;
        }

        @Override
        public RawDataSettings createRawDataSettings() {
            RawDataSettings settings = new RawDataSettings();
            settings.setFormat(PixelDataFormat.getRaw());
            // The row length is four bytes per pixel, so an image 25 pixels wide gives 100 bytes
            // per row.
            settings.setRowBytes(this.owner.getWidth() * 4);
            return settings;
        }

        @Override
        public void readSourcePixels(PixelRegion region, PixelCallback callback) {
            this.owner.readPixels(region.getRegion(), callback);
        }

        @Override
        public void writeRawPixels(PixelRegion region, RawDataSettings settings, RawCallback callback) {
            this.owner.readRawPixels(region.getRegion(), callback, settings);
        }
    }

    /**
     * Reads the pixels through a PixelLoader, which can be asked for any region in any order. Raw
     * data is the 32-bit ARGB values, four bytes each, least significant first.
     */
    private static class LoaderSource implements PixelSource {
        private final RasterImage owner;
        private final PixelLoader loader;

        public LoaderSource(RasterImage owner, PixelLoader loader) {
            this.owner = owner;
            this.loader = loader;
        }

        @Override
        public boolean isSequential() {
            return false;
        }

        @Override
        public RawDataSettings createRawDataSettings() {
            RawDataSettings settings = new RawDataSettings();
            settings.setFormat(PixelDataFormat.getRaw());
            settings.setRowBytes(this.owner.getWidth() * 4);
            return settings;
        }

        @Override
        public void readSourcePixels(PixelRegion region, final PixelCallback callback) {
            // The loader can split the region into pieces. Each piece goes to the callback with
            // its size and, as the stride argument, a Size built from its right and bottom edges.
            this.loader.fetchRegion(region.getRegion(), new PixelProcessor() {
                @Override
                public void process(PixelRegion piece, int[] pixels, Point start, Point end) {
                    callback.onPixels(piece.getRegion(), pixels, piece.getSize(), new Size(piece.getRight(), piece.getBottom()));
                }
            });
        }

        @Override
        public void writeRawPixels(PixelRegion region, RawDataSettings settings, final RawCallback callback) {
            this.loader.fetchRegion(region.getRegion(), new PixelProcessor() {
                @Override
                public void process(PixelRegion piece, int[] pixels, Point start, Point end) {
                    // Each pixel becomes four bytes through BitConverter.putInt. A 3x2 piece gives
                    // 6 pixels, a 24-byte array and a raw stride of 12 by 2.
                    int count = piece.getWidth() * piece.getHeight();
                    byte[] raw = new byte[count * 4];
                    for (int i = 0; i < count; i++) {
                        BitConverter.putInt(pixels[i], raw, i * 4);
                    }
                    callback.onRawData(piece.getRegion(), raw, new Size(piece.getWidth() * 4, piece.getHeight()), piece.getSize());
                }
            });
        }
    }
}
