package com.aspose.page.internal.raster;

import com.aspose.page.internal.imaging.ColorConversion;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.ObjectDisposedException;

/**
 * The base of the images of this package: their size and bounds, the load options they were made
 * with, the stream that holds their data, if any, and their disposal.
 */
public abstract class ImageBase implements Disposable {
    private LoadOptions loadOptions;
    private BaseStream stream;
    private FillSource fillSource;
    private ColorConversion colorConversion;
    private boolean disposed;

    protected ImageBase() {
    }

    protected ImageBase(LoadOptions loadOptions) {
        this.loadOptions = loadOptions;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getBitsPerPixel();

    public abstract boolean isReadOnly();

    /** Sets every pixel to transparent black. */
    public abstract void clear();

    public abstract void fillColor(int argb);

    public abstract void setRawPixel(int x, int y, int bitIndex);

    public PixelRegion getBounds() {
        return new PixelRegion(0, 0, getWidth(), getHeight());
    }

    public LoadOptions getLoadOptions() {
        return loadOptions;
    }

    /** Takes new load options; the pixels already held are kept as they are. */
    public void applyOptions(LoadOptions options) {
        this.loadOptions = options;
    }

    /** Takes new load options; preserveData asks to keep the pixels across the change. */
    public void applyOptions(LoadOptions options, boolean preserveData) {
        applyOptions(options);
    }

    /** What pixels outside the image data take; null for transparent black. */
    public FillSource getFillSource() {
        return fillSource;
    }

    public void setFillSource(FillSource value) {
        fillSource = value;
    }

    /** The colour conversion applied to the pixels as they are read; null for none. */
    public ColorConversion getColorConversion() {
        return colorConversion;
    }

    public void setColorConversion(ColorConversion value) {
        colorConversion = value;
    }

    /** The stream holding the image's data; null while the data is held in memory. */
    public BaseStream getStream() {
        return stream;
    }

    /** Makes stream the holder of the image's data. */
    protected void loadRegion(BaseStream stream) {
        this.stream = stream;
    }

    /** Checks the image can still be used; it throws once the image is disposed. */
    public void ensureLoaded() {
        if (disposed) {
            throw new ObjectDisposedException(getClass().getName());
        }
    }

    /** The part of region the image holds pixels for: region clipped to the image bounds. */
    protected PixelRegion getCache(PixelRegion region) {
        return PixelRegion.intersect(region, getBounds());
    }

    /**
     * The region that pixels are written to; it must lie in the image and pixels must hold one
     * value for each of its pixels.
     */
    protected PixelRegion getCache(PixelRegion region, int[] pixels) {
        PixelRegion bounds = getBounds();
        if (region.getX() < 0 || region.getY() < 0 || region.getRight() > bounds.getRight()
                || region.getBottom() > bounds.getBottom()) {
            throw new ArgumentOutOfRangeException("rectangle", "The rectangle must lie inside the image bounds.");
        }
        if (pixels == null || (long) pixels.length < (long) region.getWidth() * region.getHeight()) {
            throw new ArgumentException("The pixels array is smaller than the rectangle.");
        }
        return region.getRegion();
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposeResources();
            disposed = true;
        }
    }

    /** Releases the data stream. */
    protected void disposeResources() {
        if (stream != null) {
            stream.dispose();
            stream = null;
        }
    }
}
